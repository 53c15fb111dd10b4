/*
 * Mongo connection built once from a connection string; MongoClientURI parses the string in the
 * constructor, so a malformed URI fails at construction time.
 */
package com.jalvavia.datastore.commons.connection.impl.mongo;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.jalvavia.datastore.commons.connection.impl.MongoConnection;

public class UriMongoConnection extends MongoConnection {

    private final MongoClient client;

    @Override
    public MongoClient getClient() {
        return client;
    }

    public UriMongoConnection(String uri) {
        this.client = new MongoClient(new MongoClientURI(uri));
    }
}
