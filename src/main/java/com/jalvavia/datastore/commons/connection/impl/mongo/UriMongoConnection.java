package com.jalvavia.datastore.commons.connection.impl.mongo;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.jalvavia.datastore.commons.connection.impl.MongoConnection;

public class UriMongoConnection extends MongoConnection {

    private final String uri;

    @Override
    public MongoClient getClient() {
        return new MongoClient(
                new MongoClientURI(uri)
        );
    }

    public UriMongoConnection(String uri) {
        this.uri = uri;
    }
}
