package com.almeza.channel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the channel settings shipped in channel.properties beside the code.
 */
public class ConfigHelper {
    private static Properties config;

    /** A key that the file lacks gives an empty string. */
    public static synchronized String getConfig(String key) {
        if (config == null) {
            Properties loaded = new Properties();
            try (InputStream in = ConfigHelper.class.getResourceAsStream("/channel.properties")) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("channel.properties can't be read", e);
            }
            config = loaded;
        }
        return config.getProperty(key, "");
    }

    public static String getChannelID() {
        return getConfig("channel_id");
    }

    public static String getChannelInitUrl() {
        return getConfig("channel_init_url");
    }
}
