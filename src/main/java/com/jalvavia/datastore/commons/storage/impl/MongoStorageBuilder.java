/*
 * Fluent builder for a MongoStorageLayer: each setter stores the connection, value type, database
 * name or collection name and returns the builder for chaining, and build checks that all four are
 * set before passing them to the layer constructor.
 */
package com.jalvavia.datastore.commons.storage.impl;

import com.jalvavia.datastore.commons.connection.impl.MongoConnection;
import com.google.common.base.Preconditions;
import com.jalvavia.datastore.commons.layer.impl.MongoStorageLayer;
import com.jalvavia.datastore.commons.storage.StorageBuilder;

public class MongoStorageBuilder<T> implements StorageBuilder<MongoStorageLayer<T>> {

    private MongoConnection connection;
    private Class<T> type;

    private String database;
    private String collection;

    @Override
    public MongoStorageLayer<T> build() {
        // Guava's checkNotNull throws NullPointerException, so a forgotten setter call fails here
        // rather than inside the layer.
        Preconditions.checkNotNull(connection);
        Preconditions.checkNotNull(type);

        Preconditions.checkNotNull(database);
        Preconditions.checkNotNull(collection);

        // The builder keeps its values, so each build call makes a new layer over the same
        // connection object.
        return new MongoStorageLayer<>(connection, database, collection, type);
    }

    public MongoStorageBuilder<T> setConnection(MongoConnection connection) {
        this.connection = connection;
        return this;
    }

    public MongoStorageBuilder<T> setType(Class<T> type) {
        this.type = type;
        return this;
    }

    public MongoStorageBuilder<T> setDatabase(String database) {
        this.database = database;
        return this;
    }

    public MongoStorageBuilder<T> setCollection(String collection) {
        this.collection = collection;
        return this;
    }
}
