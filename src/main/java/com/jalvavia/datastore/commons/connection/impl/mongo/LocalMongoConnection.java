/*
 * Mongo connection whose client is created once, at construction, with the driver's default
 * settings, which point at a server on localhost.
 */
package com.jalvavia.datastore.commons.connection.impl.mongo;

import com.mongodb.MongoClient;
import com.jalvavia.datastore.commons.connection.impl.MongoConnection;

public class LocalMongoConnection extends MongoConnection {

    private final MongoClient client;

    @Override
    public MongoClient getClient() {
        return client;
    }

    public LocalMongoConnection() {
        this.client = new MongoClient();
    }
}
