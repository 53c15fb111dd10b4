package com.jalvavia.datastore.commons.logger;

/**
 * Represents a console logger class for logging Data Store messages to console
 *
 */
public abstract class ConsoleLogger {

    /**
     * Logs a certain status to the logger
     *
     * @param log the log to write to the console
     */
    public abstract void log(String log);
}
