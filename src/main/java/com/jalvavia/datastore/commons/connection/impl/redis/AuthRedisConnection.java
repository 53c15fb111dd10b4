/*
 * Redis connection with a fixed address, port and password given at construction; the password
 * reaches the pool when RedisConnection first builds it.
 */
package com.jalvavia.datastore.commons.connection.impl.redis;

import com.jalvavia.datastore.commons.connection.impl.RedisConnection;

public class AuthRedisConnection extends RedisConnection {

    private final String address;
    private final Integer port;

    private final String password;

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

    /**
     * Values are stored as given, so passing a null password makes this behave like the no-auth
     * variant.
     */
    public AuthRedisConnection(String address, Integer port, String password) {
        this.address = address;
        this.port = port;
        this.password = password;
    }
}
