/*
 * Builds a Jedis pool from the address, port and password that subclasses supply, creating it on
 * the first getConnection call and returning that same pool afterwards.
 */
package com.jalvavia.datastore.commons.connection.impl;

import com.jalvavia.datastore.commons.connection.Connection;

import java.util.Optional;

import redis.clients.jedis.JedisPool;

public abstract class RedisConnection implements Connection<JedisPool> {

    /**
     * Stays null until the first getConnection call, so the three abstract getters are read only
     * once.
     */
    private JedisPool connection = null;

    @Override
    public JedisPool getConnection() {
        if (connection == null) {
            connection = new JedisPool(getAddress(), getPort(), null, getPassword());
        }

        return connection;
    }

    /**
     * Empty whenever getPassword returns null, as it does for the no-auth variant.
     */
    public Optional<String> getSafePassword() {
        return Optional.ofNullable(getPassword());
    }

    public abstract String getAddress();

    public abstract Integer getPort();

    public abstract String getPassword();
}
