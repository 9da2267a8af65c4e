/*
 * Builds an executor from the thread-pool configuration, the shutdown context, the NORMAL launch
 * mode, and a thread factory and context handler read from the startup context. The executor is
 * then published under proxykey42. The Vert.x build task in this document reads proxykey42, so
 * this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] parameters) {
        parameters[2] = Config.ThreadPoolConfig;
        ThreadPoolConfig threadPoolConfig = (ThreadPoolConfig) parameters[2];
        parameters[0] = new ExecutorRecorder(threadPoolConfig);
        ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // Enum.valueOf resolves the constant by its name; a name with no matching LaunchMode
        // constant would throw IllegalArgumentException.
        LaunchMode launchMode = Enum.valueOf(LaunchMode.class, "NORMAL");
        ExecutorRecorder recorder = (ExecutorRecorder) parameters[0];
        Object threadFactory = startupContext.getValue("proxykey33");
        Object contextHandler = startupContext.getValue("proxykey37");
        // The casts to ThreadFactory and ContextHandler throw ClassCastException if the context
        // holds other types under proxykey33 or proxykey37.
        Object executor = recorder.setupRunTime(shutdownContext, launchMode, (ThreadFactory) threadFactory, (ContextHandler) contextHandler);
        startupContext.putValue("proxykey42", executor);
    }

}
