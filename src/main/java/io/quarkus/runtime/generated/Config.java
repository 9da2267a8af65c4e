package io.quarkus.runtime.generated;

import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

/**
 * The single configuration instances that the startup steps read.
 */
public class Config {

    public static final ThreadPoolConfig ThreadPoolConfig = new ThreadPoolConfig();
    public static final VertxConfiguration VertxConfiguration = new VertxConfiguration();
}
