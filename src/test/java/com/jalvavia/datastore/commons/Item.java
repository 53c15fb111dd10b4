/*
 * @Value gives final fields, an all-args constructor and field-by-field equals, so assertEquals
 * compares whole round-tripped values, nested child included.
 */
package com.jalvavia.datastore.commons;

import com.jalvavia.datastore.commons.layer.AbstractStorageLayer;
import lombok.Value;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The tests' stored value, and the check that every layer passes.
 */
@Value
class Item {

    String name;
    long count;
    Item child;

    /**
     * Saves two entries, fetches one and all, deletes one and fetches it again.
     */
    static void assertSavesFetchesAndDeletes(AbstractStorageLayer<String, Item> layer) throws Exception {
        Item alice = new Item("alice", 3, null);
        // A count above the int range and a nested child check that longs and nested values
        // survive serialization.
        Item bob = new Item("bob", 5_000_000_000L, alice);
        layer.saveEntry("alice", alice).get();
        layer.saveEntry("bob", bob).get();

        assertEquals(bob, layer.fetchEntryByKey("bob").get());
        Map<String, Item> all = layer.fetchAllEntries().get();
        // Expects exactly two, so the layer's collection or hash must start empty.
        assertEquals(2, all.size());
        assertEquals(alice, all.get("alice"));

        layer.deleteEntry("alice").get();
        assertNull(layer.fetchEntryByKey("alice").get());
    }
}
