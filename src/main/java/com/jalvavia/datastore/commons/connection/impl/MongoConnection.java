/*
 * Adapts a Mongo client source to the generic connection contract by forwarding getConnection to
 * the subclass's getClient, leaving client creation to subclasses.
 */
package com.jalvavia.datastore.commons.connection.impl;

import com.mongodb.MongoClient;
import com.jalvavia.datastore.commons.connection.Connection;

public abstract class MongoConnection implements Connection<MongoClient> {

    @Override
    public MongoClient getConnection() {
        return this.getClient();
    }

    public abstract MongoClient getClient();
}
