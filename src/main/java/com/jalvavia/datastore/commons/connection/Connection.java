/*
 * Generic contract for anything that hands out a ready client or pool of type T.
 */
package com.jalvavia.datastore.commons.connection;

public interface Connection<T> {

    T getConnection();

}
