/*
 * Configures the Vert.x instance from the Vert.x configuration, the NORMAL launch mode, the
 * shutdown context, an empty customizer list, and the executor that the thread-pool task put under
 * proxykey42. It publishes the result, and the two suppliers the recorder returns afterwards,
 * under proxykey49, proxykey50 and proxykey51. The runtime synthetic-bean task reads these three
 * keys as the Vertx bean and the two EventLoopGroup beans. Here configureVertx runs before
 * mainSupplier and bossSupplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build1776260624
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] parameters) {
        parameters[0] = new VertxCoreRecorder();
        parameters[2] = Config.VertxConfiguration;
        parameters[3] = new ArrayList<>();
        // Slot 4 holds the same list as slot 3; nothing adds to it, so configureVertx receives an
        // empty customizer list.
        parameters[4] = parameters[3];
        VertxConfiguration configuration = (VertxConfiguration) parameters[2];
        LaunchMode launchMode = Enum.valueOf(LaunchMode.class, "NORMAL");
        ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        List customizers = (List) parameters[4];
        Object executor = startupContext.getValue("proxykey42");
        VertxCoreRecorder recorder = (VertxCoreRecorder) parameters[0];
        Object vertx = recorder.configureVertx(configuration, launchMode, shutdownContext, customizers, (ExecutorService) executor);
        startupContext.putValue("proxykey49", vertx);
        Object mainSupplier = recorder.mainSupplier();
        startupContext.putValue("proxykey50", mainSupplier);
        Object bossSupplier = recorder.bossSupplier();
        startupContext.putValue("proxykey51", bossSupplier);
    }

}
