// Stand-in for the application runtime's shutdown context: takes tasks to run at close.
package io.quarkus.runtime;

public interface ShutdownContext {

    void addShutdownTask(Runnable task);
}
