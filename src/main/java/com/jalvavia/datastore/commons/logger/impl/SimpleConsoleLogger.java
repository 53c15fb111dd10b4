package com.jalvavia.datastore.commons.logger.impl;

import com.jalvavia.datastore.commons.logger.ConsoleLogger;

/**
 * Represents a Simple Console logger with colors added.
 *
 */
public class SimpleConsoleLogger extends ConsoleLogger {

    @Override
    public void log(String log) {
        // The trailing reset keeps any color codes inside the message from leaking into later
        // console output.
        System.out.println("\u001B[36m[Data Store] \u001B[0m" + log + "\u001B[0m");
    }
}
