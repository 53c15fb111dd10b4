/*
 * Redis connection without authentication: getPassword always returns null, so getSafePassword is
 * empty and the pool is built with a null password.
 */
package com.jalvavia.datastore.commons.connection.impl.redis;

import com.jalvavia.datastore.commons.connection.impl.RedisConnection;

public class NoAuthRedisConnection extends RedisConnection {

    private final String address;
    private final Integer port;

    /**
     * Fixed to null, and no constructor sets it.
     */
    private final String password = null;

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public Integer getPort() {
        return port;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public NoAuthRedisConnection(String address, Integer port) {
        this.address = address;
        this.port = port;
    }
}
