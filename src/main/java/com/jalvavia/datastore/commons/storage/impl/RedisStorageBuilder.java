/*
 * Fluent builder for a RedisStorageLayer that takes a connection, a value type and a section name;
 * build rejects any value left unset with a NullPointerException before it constructs the layer.
 */
package com.jalvavia.datastore.commons.storage.impl;

import com.jalvavia.datastore.commons.connection.impl.RedisConnection;
import com.google.common.base.Preconditions;
import com.jalvavia.datastore.commons.layer.impl.RedisStorageLayer;
import com.jalvavia.datastore.commons.storage.StorageBuilder;

public class RedisStorageBuilder<T> implements StorageBuilder<RedisStorageLayer<T>> {

    private RedisConnection connection;
    private Class<T> type;

    private String section;

    @Override
    public RedisStorageLayer<T> build() {
        Preconditions.checkNotNull(connection);
        Preconditions.checkNotNull(type);

        Preconditions.checkNotNull(section);

        // The builder keeps its values, so calling build again yields another layer over the same
        // connection and section.
        return new RedisStorageLayer<>(connection, section, type);
    }

    public RedisStorageBuilder<T> setConnection(RedisConnection connection) {
        this.connection = connection;
        return this;
    }

    public RedisStorageBuilder<T> setType(Class<T> type) {
        this.type = type;
        return this;
    }

    public RedisStorageBuilder<T> setSection(String section) {
        this.section = section;
        return this;
    }
}
