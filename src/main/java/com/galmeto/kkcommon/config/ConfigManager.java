/*
 * Lazily created singleton with no state of its own; getServerConfig hands back the shared
 * ServerConfig.getInstance() on each call.
 */
package com.galmeto.kkcommon.config;

/**
 * Entry to the SDK's configuration objects.
 */
public class ConfigManager {
    private static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public ServerConfig getServerConfig() {
        return ServerConfig.getInstance();
    }
}
