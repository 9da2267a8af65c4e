/*
 * main builds one StartupContext, passes it to start, and either exits with status 1 or prints the
 * event loop count and bean total read from that context and the static bean registry. The steps
 * share that context: later ones read keys that earlier ones put, and steps add shutdown tasks
 * that the JVM shutdown hook runs.
 */
package io.quarkus.runtime.generated;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1776260624;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1012482323;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.function.Supplier;

/**
 * Starts the program: runs the startup steps in order and stays up until the JVM is stopped.
 */
public class Main {

    public static void main(String[] args) throws InterruptedException {
        StartupContext startupContext = new StartupContext();
        if (!start(startupContext, args)) {
            System.exit(1);
        }
        System.out.println("Started with " + startupContext.getValue("proxykey35") + " event loops and "
                + ArcRecorder.BEANS.size() + " beans");
        // close runs the tasks last registered first, so Vert.x closes before the worker executor
        // it was built on.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            startupContext.close();
            System.out.println("Stopped");
        }));
        // Blocks until this thread is interrupted, which keeps the program up until the JVM stops
        // and the hook runs.
        Thread.currentThread().join();
    }

    /**
     * Runs the steps: createExecutor before build, build before initRuntime. When one throws, it
     * reports that step, closes the context and returns false.
     */
    public static boolean start(StartupContext startupContext, String[] args) {
        // Stored as a supplier; initRuntime registers it as a bean, and unwrapping that bean gives
        // back this same array.
        Supplier<String[]> commandLineArgs = () -> args;
        startupContext.putValue("io.quarkus.runtime.StartupContext.raw-command-line-args", commandLineArgs);
        StartupTask[] steps = { new SyntheticBeansProcessor$initStatic1190120725(),
                new ThreadPoolSetup$createExecutor2117483448(), new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxCoreProcessor$build1776260624(), new SyntheticBeansProcessor$initRuntime975230615() };
        try {
            for (StartupTask step : steps) {
                step.deploy(startupContext);
            }
            return true;
        } catch (RuntimeException e) {
            // The name is the one the failing step left in the context, such as
            // ThreadPoolSetup.createExecutor.
            System.err.println("Build step " + startupContext.getCurrentBuildStepName() + " failed: " + e);
            startupContext.close();
            return false;
        }
    }
}
