package com.jalvavia.datastore.commons;

import com.jalvavia.datastore.commons.connection.impl.MongoConnection;
import com.jalvavia.datastore.commons.connection.impl.mongo.LocalMongoConnection;
import com.jalvavia.datastore.commons.connection.impl.mongo.UriMongoConnection;
import com.jalvavia.datastore.commons.layer.impl.MongoStorageLayer;
import com.jalvavia.datastore.commons.storage.impl.MongoStorageBuilder;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MongoStorageLayerTest {

    private static MongoServer server;

    @BeforeAll
    static void startServer() {
        server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", 27017);
    }

    @AfterAll
    static void stopServer() {
        server.shutdownNow();
    }

    private static MongoStorageLayer<Item> layer(MongoConnection connection, String collection) {
        return new MongoStorageBuilder<Item>().setConnection(connection).setType(Item.class)
                .setDatabase("test").setCollection(collection).build();
    }

    @Test
    void savesFetchesAndDeletesEntries() throws Exception {
        Item.assertSavesFetchesAndDeletes(layer(new LocalMongoConnection(), "local"));
    }

    @Test
    void uriConnectionReadsWhatLocalSaved() throws Exception {
        Item item = new Item("carol", 7, null);
        // The entry is saved through one connection and read through another, which shows that
        // both reach the same server and store the same form.
        layer(new LocalMongoConnection(), "shared").saveEntry("carol", item).get();
        MongoConnection uri = new UriMongoConnection("mongodb://localhost:27017");
        assertEquals(item, layer(uri, "shared").fetchEntryByKey("carol").get());
        // For a URI connection, getClient and getConnection must return the same object.
        assertSame(uri.getClient(), uri.getConnection());
    }

    @Test
    void buildWithoutCollectionThrows() {
        // The method reference evaluates the builder chain first, so only build runs inside the
        // assertion and only it may throw; the collection is never set.
        assertThrows(NullPointerException.class,
                new MongoStorageBuilder<Item>().setConnection(new LocalMongoConnection()).setType(Item.class).setDatabase("test")::build);
    }
}
