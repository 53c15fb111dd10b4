/*
 * Maps each value class to a layer, keyed by the layer's own getType(), so a lookup must pass that
 * exact class.
 */
package com.jalvavia.datastore.commons.platform.controller;

import com.jalvavia.datastore.commons.layer.AbstractStorageLayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the registered storage layers, one per stored value class.
 */
public class StorageLayerController {

    private final Map<Class<?>, AbstractStorageLayer<?, ?>> layers = new HashMap<>();

    public void registerLayer(AbstractStorageLayer<?, ?> layer) {
        // A second layer for the same type replaces the first.
        layers.put(layer.getType(), layer);
    }

    /**
     * Null when no layer was registered for the type.
     */
    @SuppressWarnings("unchecked")
    public <K, V> AbstractStorageLayer<K, V> getLayer(Class<V> type) {
        // Only V is tied to the key; K is whatever the caller asks for and is not checked.
        return (AbstractStorageLayer<K, V>) layers.get(type);
    }
}
