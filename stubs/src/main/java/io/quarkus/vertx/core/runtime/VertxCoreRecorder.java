// Stand-in for the application runtime's Vert.x recorder: makes the one Vert.x of the program.
package io.quarkus.vertx.core.runtime;

import io.netty.channel.EventLoopGroup;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.impl.VertxBuilder;
import io.vertx.core.impl.VertxInternal;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxCoreRecorder {

    private VertxInternal vertx;

    public int calculateEventLoopThreads(VertxConfiguration configuration) {
        return configuration.eventLoopsPoolSize.orElse(VertxOptions.DEFAULT_EVENT_LOOP_POOL_SIZE);
    }

    public Supplier<Vertx> configureVertx(VertxConfiguration configuration, LaunchMode launchMode,
            ShutdownContext shutdownContext, List<Consumer<VertxOptions>> customizers, ExecutorService executor) {
        VertxOptions options = new VertxOptions().setEventLoopPoolSize(calculateEventLoopThreads(configuration));
        customizers.forEach(customizer -> customizer.accept(options));
        vertx = (VertxInternal) new VertxBuilder(options)
                .executorServiceFactory((threadFactory, concurrency, maxConcurrency) -> executor)
                .init().vertx();
        shutdownContext.addShutdownTask(() -> vertx.close().toCompletionStage().toCompletableFuture().join());
        return () -> vertx;
    }

    public Supplier<EventLoopGroup> mainSupplier() {
        return vertx::getEventLoopGroup;
    }

    public Supplier<EventLoopGroup> bossSupplier() {
        return vertx::getAcceptorEventLoopGroup;
    }
}
