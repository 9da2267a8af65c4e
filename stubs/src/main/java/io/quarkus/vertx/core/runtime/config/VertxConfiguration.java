// Stand-in for the application runtime's Vert.x settings.
package io.quarkus.vertx.core.runtime.config;

import java.util.OptionalInt;

public class VertxConfiguration {

    public OptionalInt eventLoopsPoolSize = OptionalInt.empty();
}
