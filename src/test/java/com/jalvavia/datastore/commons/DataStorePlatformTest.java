/*
 * Checks that constructing a platform makes it current, that its controller finds layers by value
 * type, and that LoggerUtil writes through the current platform to System.out.
 */
package com.jalvavia.datastore.commons;

import com.jalvavia.datastore.commons.connection.impl.redis.NoAuthRedisConnection;
import com.jalvavia.datastore.commons.layer.impl.RedisStorageLayer;
import com.jalvavia.datastore.commons.platform.DataStorePlatform;
import com.jalvavia.datastore.commons.platform.controller.StorageLayerController;
import com.jalvavia.datastore.commons.storage.impl.RedisStorageBuilder;
import com.jalvavia.datastore.commons.utility.LoggerUtil;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class DataStorePlatformTest {

    @Test
    void newPlatformIsCurrentAndFindsLayersByType() {
        DataStorePlatform platform = new DataStorePlatform() { };
        assertSame(platform, DataStorePlatform.current());

        // Only the layer's type is used; no entry is saved or fetched.
        RedisStorageLayer<Item> layer = new RedisStorageBuilder<Item>().setType(Item.class).setSection("items")
                .setConnection(new NoAuthRedisConnection("127.0.0.1", 6379)).build();
        StorageLayerController controller = platform.getStorageLayerController();
        controller.registerLayer(layer);
        assertSame(layer, controller.getLayer(Item.class));
        // Nothing was registered for String, so the lookup gives null.
        assertNull(controller.getLayer(String.class));
    }

    @Test
    void logsThroughTheCurrentPlatform() {
        new DataStorePlatform() { };
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // An autoflushing stream captures what LoggerUtil prints. System.out is restored before
        // the assertion, so a failure still reports normally.
        System.setOut(new PrintStream(captured, true));
        LoggerUtil.log("x");
        System.setOut(out);
        // Expected: a cyan ANSI prefix "[Data Store] ", a reset, the message, another reset and
        // the platform line separator.
        assertEquals("\u001B[36m[Data Store] \u001B[0mx\u001B[0m" + System.lineSeparator(), captured.toString());
    }
}
