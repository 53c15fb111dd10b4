/*
 * Two-way converter between objects of type U and their serialized form V.
 */
package com.jalvavia.datastore.commons.serializable;

public interface Serializable<U, V> {

    V serialize(U object);

    U deserialize(V serialized);

    Class<U> getClazz();
}
