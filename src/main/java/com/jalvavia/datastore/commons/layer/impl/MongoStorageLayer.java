/*
 * Turns each value into JSON with Gson and parses that into a BSON document that carries the key
 * as _id; reads remove _id and hand the document's JSON back to Gson for the stored type. Every
 * operation runs through runAsync or supplyAsync on the default async pool, so results and driver
 * exceptions reach callers only through the returned future. The constructor looks up the
 * collection handle once, and all calls share it.
 */
package com.jalvavia.datastore.commons.layer.impl;

import com.google.gson.Gson;
import com.jalvavia.datastore.commons.connection.impl.MongoConnection;
import com.jalvavia.datastore.commons.layer.AbstractStorageLayer;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;
import lombok.Getter;
import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonWriterSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Keeps one document per entry: the value's fields, with the key as _id.
 */
public class MongoStorageLayer<T> extends AbstractStorageLayer<String, T> {

    private static final Gson GSON = new Gson();

    /**
     * Relaxed mode writes longs as plain numbers, which Gson reads back.
     */
    private static final JsonWriterSettings JSON = JsonWriterSettings.builder().outputMode(JsonMode.RELAXED).build();

    private final MongoCollection<Document> collection;

    @Getter
    private final Class<T> type;

    public MongoStorageLayer(MongoConnection connection, String database, String collection, Class<T> type) {
        this.collection = connection.getConnection().getDatabase(database).getCollection(collection);
        this.type = type;
    }

    @Override
    public CompletableFuture<Void> saveEntry(String key, T value) {
        // The upsert inserts when no document has this _id and otherwise replaces the whole
        // document, so a second save of a key leaves one document with only the new fields. Gson
        // leaves out null fields, so a null child is absent and decodes to null again.
        return CompletableFuture.runAsync(() -> collection.replaceOne(Filters.eq("_id", key),
                Document.parse(GSON.toJson(value)).append("_id", key), new ReplaceOptions().upsert(true)));
    }

    @Override
    public CompletableFuture<Void> deleteEntry(String key) {
        return CompletableFuture.runAsync(() -> collection.deleteOne(Filters.eq("_id", key)));
    }

    @Override
    public CompletableFuture<T> fetchEntryByKey(String key) {
        return CompletableFuture.supplyAsync(() -> {
            Document document = collection.find(Filters.eq("_id", key)).first();
            // A missing key completes with null rather than failing.
            return document == null ? null : decode(document);
        });
    }

    @Override
    public CompletableFuture<Map<String, T>> fetchAllEntries() {
        return CompletableFuture.supplyAsync(() -> {
            Map<String, T> entries = new HashMap<>();
            for (Document document : collection.find()) {
                // getString runs before decode, which removes _id from the document. A document
                // whose _id is not a string makes getString throw.
                entries.put(document.getString("_id"), decode(document));
            }
            return entries;
        });
    }

    private T decode(Document document) {
        document.remove("_id");
        return GSON.fromJson(document.toJson(JSON), type);
    }
}
