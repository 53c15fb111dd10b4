/*
 * Contract for builders that produce a configured instance of T.
 */
package com.jalvavia.datastore.commons.storage;

public interface StorageBuilder<T> {

    T build();
}
