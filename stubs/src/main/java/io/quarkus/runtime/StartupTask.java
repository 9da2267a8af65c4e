// Stand-in for the application runtime's startup task: one step run at start.
package io.quarkus.runtime;

public interface StartupTask {

    void deploy(StartupContext startupContext);
}
