/*
 * The tests run the startup steps one at a time, or all through Main.start, and read back what
 * each leaves in the context and in the static bean registry. A test that checks one step alone
 * first puts that step's inputs under the keys an earlier step would fill. The registry and the
 * Vert.x settings are static and shared by all tests. Setup therefore empties the registry, and
 * teardown resets the event loop size and runs the context's shutdown tasks.
 */
package io.quarkus.runtime.generated;

import static io.quarkus.arc.runtime.ArcRecorder.BEANS;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.EventLoopGroup;
import io.netty.util.concurrent.MultithreadEventExecutorGroup;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1776260624;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1012482323;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.impl.VertxInternal;

import java.util.OptionalInt;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.function.Supplier;

import org.jboss.threads.EnhancedQueueExecutor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartupStepsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own context.
     */
    private final StartupContext context = new StartupContext();
    /**
     * This is the same static instance the steps read, so a size set here reaches them.
     */
    private final VertxConfiguration vertxConfiguration = Config.VertxConfiguration;

    @BeforeEach
    void clearRegistry() {
        // Both init steps add to this static map, so counts such as 18 or 3 hold only if it starts
        // empty.
        BEANS.clear();
    }

    @AfterEach
    void close() {
        // Reset so a size set by one test does not reach the next; close then stops any executor
        // or Vert.x the test started.
        vertxConfiguration.eventLoopsPoolSize = OptionalInt.empty();
        context.close();
    }

    /**
     * Context values and beans that wrap a result are Suppliers; this unwraps one and throws
     * ClassCastException for anything else.
     */
    private static Object supplied(Object supplier) {
        return ((Supplier<?>) supplier).get();
    }

    @Test
    void startRunsEveryStepAndCloseStopsExecutorAndVertx() {
        assertTrue(Main.start(context, new String[] { "a", "b" }));
        // 18 is the 3 beans initStatic registers plus the 15 initRuntime registers, as the two
        // tests below count them.
        assertEquals(18, BEANS.size());
        assertArrayEquals(new String[] { "a", "b" },
                (String[]) supplied(BEANS.get("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707")));
        // proxykey42 holds the executor itself, while proxykey50 holds a supplier of the main
        // event loop group.
        ExecutorService executor = (ExecutorService) context.getValue("proxykey42");
        EventLoopGroup mainGroup = (EventLoopGroup) supplied(context.getValue("proxykey50"));
        // One close stops both, through the tasks createExecutor and build registered.
        context.close();
        assertTrue(executor.isShutdown());
        assertTrue(mainGroup.isShuttingDown());
    }

    @Test
    void createExecutorSizesThePoolFromConfig() throws Exception {
        new ThreadPoolSetup$createExecutor2117483448().deploy(context);
        EnhancedQueueExecutor executor = (EnhancedQueueExecutor) context.getValue("proxykey42");
        // With the stub settings this expects 1 core and 50 maximum threads.
        assertEquals(Config.ThreadPoolConfig.coreThreads, executor.getCorePoolSize());
        assertEquals(Config.ThreadPoolConfig.maxThreads, executor.getMaximumPoolSize());
        assertEquals("ran", executor.submit(() -> "ran").get());
        context.close();
        assertTrue(executor.isShutdown());
    }

    @Test
    void eventLoopCountIsTheConfiguredOneElseTheDefault() {
        // eventLoopsPoolSize is still empty here, so the Vert.x default is expected.
        new VertxCoreProcessor$eventLoopCount1012482323().deploy(context);
        assertEquals(VertxOptions.DEFAULT_EVENT_LOOP_POOL_SIZE, context.getValue("proxykey35"));
        vertxConfiguration.eventLoopsPoolSize = OptionalInt.of(3);
        // Deploying again overwrites proxykey35 in the same context, so the second read sees 3.
        new VertxCoreProcessor$eventLoopCount1012482323().deploy(context);
        assertEquals(3, context.getValue("proxykey35"));
    }

    @Test
    void buildMakesVertxOverTheExecutorWithTheConfiguredEventLoops() throws Exception {
        vertxConfiguration.eventLoopsPoolSize = OptionalInt.of(2);
        // createExecutor takes its thread factory from proxykey33, so every worker thread it makes
        // is named pool-worker.
        context.putValue("proxykey33", (ThreadFactory) task -> new Thread(task, "pool-worker"));
        new ThreadPoolSetup$createExecutor2117483448().deploy(context);
        new VertxCoreProcessor$build1776260624().deploy(context);
        Vertx vertx = (Vertx) supplied(context.getValue("proxykey49"));
        // executeBlocking runs on the worker pool; the pool-worker name shows that Vert.x used the
        // executor from proxykey42.
        assertEquals("pool-worker", vertx.executeBlocking(() -> Thread.currentThread().getName())
                .toCompletionStage().toCompletableFuture().get());
        assertEquals(2, ((MultithreadEventExecutorGroup) supplied(context.getValue("proxykey50"))).executorCount());
        // The acceptor group bean must be the same object this Vert.x holds, so identity is
        // compared.
        assertSame(((VertxInternal) vertx).getAcceptorEventLoopGroup(), supplied(context.getValue("proxykey51")));
    }

    @Test
    void initStaticRegistersEachBeanFromItsKey() {
        // Two inputs are plain and registered as stored, while proxykey31 is a RuntimeValue that
        // comes back as a supplier, which is why only the third lookup below is unwrapped.
        context.putValue("proxykey123", "messagingContext");
        context.putValue("proxykey66", "dataSourceSupport");
        context.putValue("proxykey31", new RuntimeValue<>("healthSupport"));
        new SyntheticBeansProcessor$initStatic1190120725().deploy(context);
        assertEquals(3, BEANS.size());
        assertEquals("messagingContext", BEANS.get("io_quarkus_smallrye_reactivemessaging_runtime_"
                + "SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c"));
        assertEquals("dataSourceSupport",
                BEANS.get("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c"));
        assertEquals("healthSupport", supplied(
                BEANS.get("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c")));
    }

    @Test
    void initRuntimeRegistersEachBeanFromItsKey() {
        for (String key : new String[] { "proxykey49", "proxykey56", "proxykey79", "proxykey50", "proxykey51",
                "proxykey81", "proxykey29", "proxykey64", "proxykey62", "proxykey68",
                "io.quarkus.runtime.StartupContext.raw-command-line-args" }) {
            context.putValue(key, key);
        }
        // These four come back as suppliers, so their lookups below unwrap them.
        for (String key : new String[] { "proxykey75", "proxykey76", "proxykey102", "proxykey103" }) {
            context.putValue(key, new RuntimeValue<>(key));
        }
        new SyntheticBeansProcessor$initRuntime975230615().deploy(context);
        // 11 plain keys plus 4 RuntimeValue keys give 15 beans.
        assertEquals(15, BEANS.size());
        assertEquals("proxykey49", BEANS.get("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c"));
        // The two EventLoopGroup beans differ only in their hash suffix, which is all that tells
        // the main group from the acceptor group.
        assertEquals("proxykey50", BEANS.get("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0"));
        assertEquals("proxykey51", BEANS.get("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d"));
        assertEquals("proxykey75", supplied(BEANS.get("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c")));
        assertEquals("proxykey102",
                supplied(BEANS.get("io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2")));
        assertEquals("proxykey103",
                supplied(BEANS.get("io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2")));
        // A plain key the step reads but the test did not put would give null from getValue, so
        // this catches a missing input.
        assertFalse(BEANS.containsValue(null));
    }

    @Test
    void aFailingStepIsReportedByItsName() {
        // A String where a ThreadFactory is expected makes createExecutor throw, so start stops at
        // the second step and returns false.
        context.putValue("proxykey33", "not a thread factory");
        assertFalse(Main.start(context, new String[0]));
        assertEquals("ThreadPoolSetup.createExecutor", context.getCurrentBuildStepName());
    }
}
