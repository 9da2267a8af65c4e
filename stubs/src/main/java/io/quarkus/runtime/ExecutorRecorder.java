// Stand-in for the application runtime's executor recorder: builds the worker pool.
package io.quarkus.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;
import org.jboss.threads.EnhancedQueueExecutor;

public class ExecutorRecorder {

    private final ThreadPoolConfig threadPoolConfig;

    public ExecutorRecorder(ThreadPoolConfig threadPoolConfig) {
        this.threadPoolConfig = threadPoolConfig;
    }

    public ExecutorService setupRunTime(ShutdownContext shutdownContext, LaunchMode launchMode,
            ThreadFactory threadFactory, ContextHandler<?> contextHandler) {
        EnhancedQueueExecutor.Builder builder = new EnhancedQueueExecutor.Builder()
                .setCorePoolSize(threadPoolConfig.coreThreads)
                .setMaximumPoolSize(threadPoolConfig.maxThreads)
                .setKeepAliveTime(threadPoolConfig.keepAliveTime);
        if (threadFactory != null) {
            builder.setThreadFactory(threadFactory);
        }
        if (contextHandler != null) {
            builder.setContextHandler(contextHandler);
        }
        ExecutorService executor = builder.build();
        shutdownContext.addShutdownTask(executor::shutdown);
        return executor;
    }
}
