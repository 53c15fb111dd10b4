/*
 * Registers one Score layer with the platform's controller, choosing MongoDB or Redis by the first
 * argument, then finds it again by Score.class and works only through that lookup. Each call is
 * followed by get(), so every save finishes before the listing, and the delete finishes before the
 * last fetch.
 */
import com.jalvavia.datastore.commons.connection.impl.mongo.LocalMongoConnection;
import com.jalvavia.datastore.commons.connection.impl.redis.NoAuthRedisConnection;
import com.jalvavia.datastore.commons.layer.AbstractStorageLayer;
import com.jalvavia.datastore.commons.platform.DataStorePlatform;
import com.jalvavia.datastore.commons.platform.controller.StorageLayerController;
import com.jalvavia.datastore.commons.storage.impl.MongoStorageBuilder;
import com.jalvavia.datastore.commons.storage.impl.RedisStorageBuilder;
import com.jalvavia.datastore.commons.utility.LoggerUtil;

/**
 * Saves key=number pairs in Redis or MongoDB, reads them back and deletes the first key.
 * Usage: Example redis|mongo key=number...
 */
public class Example {

    static class Score {
        int points;
    }

    public static void main(String[] args) throws Exception {
        StorageLayerController controller = new DataStorePlatform() { }.getStorageLayerController();
        // Any first argument other than "mongo" selects Redis; the controller files the layer
        // under Score.class, the type given to the builder.
        controller.registerLayer("mongo".equals(args[0])
                ? new MongoStorageBuilder<Score>().setConnection(new LocalMongoConnection()).setType(Score.class)
                        .setDatabase("example").setCollection("scores").build()
                : new RedisStorageBuilder<Score>().setConnection(new NoAuthRedisConnection("localhost", 6379))
                        .setType(Score.class).setSection("scores").build());

        AbstractStorageLayer<String, Score> layer = controller.getLayer(Score.class);
        for (int i = 1; i < args.length; i++) {
            // For "a=5" this gives ["a", "5"]; an argument without "=" throws at pair[1], and a
            // part that is not a number throws in parseInt.
            String[] pair = args[i].split("=");
            Score score = new Score();
            score.points = Integer.parseInt(pair[1]);
            layer.saveEntry(pair[0], score).get();
        }
        layer.fetchAllEntries().get().forEach((key, score) -> LoggerUtil.log(key + " = " + score.points));

        // Needs at least one key=number argument, or args[1] throws.
        String first = args[1].split("=")[0];
        layer.deleteEntry(first).get();
        // Both layers complete with null for a missing key, which prints "gone".
        Score score = layer.fetchEntryByKey(first).get();
        LoggerUtil.log(first + " after delete: " + (score == null ? "gone" : score.points));
    }
}
