/*
 * Computes the event-loop thread count from the Vert.x configuration through VertxCoreRecorder and
 * publishes the result under proxykey35. It reads no value from the startup context, only the
 * static configuration field.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

public class VertxCoreProcessor$eventLoopCount1012482323
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] parameters) {
        parameters[0] = new VertxCoreRecorder();
        parameters[2] = Config.VertxConfiguration;
        VertxConfiguration configuration = (VertxConfiguration) parameters[2];
        VertxCoreRecorder recorder = (VertxCoreRecorder) parameters[0];
        // The result is held as Object and stored without a cast, so whatever type the recorder
        // returns goes into the context unchanged.
        Object eventLoopThreads = recorder.calculateEventLoopThreads(configuration);
        startupContext.putValue("proxykey35", eventLoopThreads);
    }

}
