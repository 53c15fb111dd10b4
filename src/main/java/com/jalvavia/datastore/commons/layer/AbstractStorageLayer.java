/*
 * Asynchronous key-value storage contract: saving, deleting, single lookups and full listing each
 * return a future, and getType reports the class of the stored values.
 */
package com.jalvavia.datastore.commons.layer;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

public abstract class AbstractStorageLayer<K, V> {

    public abstract CompletableFuture<Void> saveEntry(K key, V value);

    public abstract CompletableFuture<Void> deleteEntry(K key);

    public abstract CompletableFuture<V> fetchEntryByKey(K key);

    public abstract CompletableFuture<Map<K, V>> fetchAllEntries();

    public abstract Class<V> getType();
}
