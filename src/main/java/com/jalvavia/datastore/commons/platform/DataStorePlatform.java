/*
 * Base for a process-wide platform that owns one storage layer controller and one console logger.
 * Each constructor call registers the new instance as current, so the most recently constructed
 * platform wins unless setCurrent replaces it.
 */
package com.jalvavia.datastore.commons.platform;

import com.jalvavia.datastore.commons.logger.ConsoleLogger;
import com.jalvavia.datastore.commons.logger.impl.SimpleConsoleLogger;
import com.jalvavia.datastore.commons.platform.controller.StorageLayerController;
import lombok.Getter;

@Getter
public abstract class DataStorePlatform {

    /**
     * Null until some platform is constructed or passed to setCurrent.
     */
    private static DataStorePlatform current;

    private final StorageLayerController storageLayerController = new StorageLayerController();

    private final ConsoleLogger logger = new SimpleConsoleLogger();

    public DataStorePlatform() {
        DataStorePlatform.setCurrent(this);
    }

    public static DataStorePlatform current() {
        return DataStorePlatform.current;
    }

    public static void setCurrent(DataStorePlatform platform) {
        DataStorePlatform.current = platform;
    }
}
