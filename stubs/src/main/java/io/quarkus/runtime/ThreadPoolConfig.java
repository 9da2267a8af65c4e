// Stand-in for the application runtime's worker-pool settings, read by ExecutorRecorder.
package io.quarkus.runtime;

import java.time.Duration;

public class ThreadPoolConfig {

    public int coreThreads = 1;
    public int maxThreads = 50;
    public Duration keepAliveTime = Duration.ofSeconds(30);
}
