/*
 * Static helper that routes a message to the current data store platform's logger.
 */
package com.jalvavia.datastore.commons.utility;

import com.jalvavia.datastore.commons.platform.DataStorePlatform;

public class LoggerUtil {

    public static void log(String message) {
        // Looks up the platform on each call rather than keeping a logger.
        DataStorePlatform.current().getLogger().log(message);
    }
}
