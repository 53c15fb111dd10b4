/*
 * Stores every entry as one field of the Redis hash named by section, with the value as Gson JSON.
 * Each operation borrows a Jedis client from the connection's pool inside supplyAsync, runs one
 * hash command and hands the client back. Failures such as a rejected password therefore reach
 * callers as an ExecutionException from get(). The generated constructor takes connection, section
 * and type in field order.
 */
package com.jalvavia.datastore.commons.layer.impl;

import com.google.gson.Gson;
import com.jalvavia.datastore.commons.connection.impl.RedisConnection;
import com.jalvavia.datastore.commons.layer.AbstractStorageLayer;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import redis.clients.jedis.Jedis;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Keeps its entries as JSON in the Redis hash named by the section, one field per key.
 */
@RequiredArgsConstructor
public class RedisStorageLayer<T> extends AbstractStorageLayer<String, T> {

    private static final Gson GSON = new Gson();

    private final RedisConnection connection;
    private final String section;

    @Getter
    private final Class<T> type;

    @Override
    public CompletableFuture<Void> saveEntry(String key, T value) {
        // HSET overwrites an existing field, so the last save of a key wins; its reply count is
        // dropped to fit Void.
        return run(jedis -> jedis.hset(section, key, GSON.toJson(value))).thenAccept(result -> { });
    }

    @Override
    public CompletableFuture<Void> deleteEntry(String key) {
        return run(jedis -> jedis.hdel(section, key)).thenAccept(result -> { });
    }

    @Override
    public CompletableFuture<T> fetchEntryByKey(String key) {
        // HGET gives null for a missing field, and Gson turns a null string into null.
        return run(jedis -> GSON.fromJson(jedis.hget(section, key), type));
    }

    @Override
    public CompletableFuture<Map<String, T>> fetchAllEntries() {
        return run(jedis -> {
            Map<String, T> entries = new HashMap<>();
            // A hash that does not exist reads as empty, which gives an empty map.
            jedis.hgetAll(section).forEach((key, json) -> entries.put(key, GSON.fromJson(json, type)));
            return entries;
        });
    }

    /**
     * Runs the action on a pooled client; the pool authenticates it when the connection has a password.
     */
    private <R> CompletableFuture<R> run(Function<Jedis, R> action) {
        return CompletableFuture.supplyAsync(() -> {
            // Closing hands the client back to the pool; without it each call would keep one and
            // the pool would run dry.
            try (Jedis jedis = connection.getConnection().getResource()) {
                return action.apply(jedis);
            }
        });
    }
}
