/*
 * Starts two redis-server processes, which must be on the PATH, on free local ports: one open and
 * one that requires the password "secret". A static list holds the processes, and they are
 * destroyed after all tests. The --save "" option keeps them from writing snapshots to disk.
 */
package com.jalvavia.datastore.commons;

import com.jalvavia.datastore.commons.connection.impl.RedisConnection;
import com.jalvavia.datastore.commons.connection.impl.redis.AuthRedisConnection;
import com.jalvavia.datastore.commons.connection.impl.redis.NoAuthRedisConnection;
import com.jalvavia.datastore.commons.layer.impl.RedisStorageLayer;
import com.jalvavia.datastore.commons.storage.impl.RedisStorageBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import static org.junit.jupiter.api.Assertions.*;

class RedisStorageLayerTest {

    private static final List<Process> servers = new ArrayList<>();
    private static int plainPort;
    private static int securedPort;

    @BeforeAll
    static void startServers() throws Exception {
        plainPort = startServer();
        securedPort = startServer("--requirepass", "secret");
    }

    @AfterAll
    static void stopServers() {
        servers.forEach(Process::destroy);
    }

    private static int startServer(String... options) throws Exception {
        int port;
        // Port 0 asks the system for a free port. The socket closes before redis-server starts, so
        // the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> command = new ArrayList<>(Arrays.asList("redis-server", "--port", "" + port, "--bind", "127.0.0.1", "--save", ""));
        command.addAll(Arrays.asList(options));
        servers.add(new ProcessBuilder(command).start());
        // Polls up to 100 times at 50 ms, about five seconds, until a connection is accepted; each
        // refused attempt throws IOException and waits.
        for (int attempt = 0; attempt < 100; attempt++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return port;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        // The process is already in the list, so it is still destroyed after all tests.
        throw new IllegalStateException("redis-server did not start");
    }

    private static RedisStorageLayer<Item> layer(RedisConnection connection) {
        return new RedisStorageBuilder<Item>().setConnection(connection).setType(Item.class).setSection("items").build();
    }

    @Test
    void savesFetchesAndDeletesEntries() throws Exception {
        // The secured server is a separate process, so the "items" hash here starts empty for the
        // two-entry count.
        Item.assertSavesFetchesAndDeletes(layer(new NoAuthRedisConnection("127.0.0.1", plainPort)));
    }

    @Test
    void authenticatesWithThePassword() throws Exception {
        Item item = new Item("carol", 7, null);
        RedisStorageLayer<Item> layer = layer(new AuthRedisConnection("127.0.0.1", securedPort, "secret"));
        layer.saveEntry("carol", item).get();
        assertEquals(item, layer.fetchEntryByKey("carol").get());

        RedisStorageLayer<Item> wrong = layer(new AuthRedisConnection("127.0.0.1", securedPort, "wrong"));
        // The wrong password fails when the pooled client is fetched inside supplyAsync, so get()
        // wraps the failure in ExecutionException.
        assertThrows(ExecutionException.class, () -> wrong.fetchEntryByKey("carol").get());
    }

    @Test
    void buildWithoutSectionThrows() {
        // The chain runs before assertThrows, so only build is checked; the section is never set.
        assertThrows(NullPointerException.class,
                new RedisStorageBuilder<Item>().setConnection(new NoAuthRedisConnection("localhost", 1)).setType(Item.class)::build);
    }
}
