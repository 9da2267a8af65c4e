// Stand-in for the application runtime's launch mode.
package io.quarkus.runtime;

public enum LaunchMode {
    NORMAL
}
