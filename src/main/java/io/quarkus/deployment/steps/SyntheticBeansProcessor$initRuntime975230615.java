/*
 * Wraps four recorded runtime values in suppliers and publishes each supplier under a new
 * startup-context key. It then collects fifteen context values into a map keyed by bean identifier
 * and hands that map to ArcRecorder.initRuntimeSupplierBeans. The supplier puts must come before
 * the map is filled, because four of the map entries read those new keys back. The keys
 * proxykey49, proxykey50 and proxykey51 are put by the Vert.x build task in this document, so that
 * task has to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // The array has four slots; deploy_0 fills slots 0, 2 and 3 and leaves slot 1 null.
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] parameters) {
        parameters[0] = new ArcRecorder();
        ArcRecorder recorder = (ArcRecorder) parameters[0];
        // Each context value is cast to RuntimeValue before it is wrapped, so a value of any other
        // type under these keys makes the cast throw ClassCastException.
        Object routerSupplier = recorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey75"));
        startupContext.putValue("proxykey125", routerSupplier);
        Object mutinyRouterSupplier = recorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey76"));
        startupContext.putValue("proxykey127", mutinyRouterSupplier);
        Object pgPoolSupplier = recorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey102"));
        startupContext.putValue("proxykey128", pgPoolSupplier);
        Object mutinyPgPoolSupplier = recorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey103"));
        startupContext.putValue("proxykey129", mutinyPgPoolSupplier);
        parameters[2] = new HashMap<>();
        // synthetic bean identifiers mapped to the values recorded for them
        HashMap<Object, Object> beans = (HashMap<Object, Object>) parameters[2];
        Object vertx = startupContext.getValue("proxykey49");
        // Vertx is registered exactly as the Vert.x build task stored it, with no extra wrapping,
        // whereas the router and pool entries below take the suppliers created above.
        beans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        Object pgPool = startupContext.getValue("proxykey128");
        beans.put("io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", pgPool);
        Object managedExecutor = startupContext.getValue("proxykey56");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
        Object router = startupContext.getValue("proxykey125");
        beans.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
        Object flyway = startupContext.getValue("proxykey79");
        beans.put("org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", flyway);
        Object commandLineArgs = startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        // The raw command-line arguments are read under the context's own fixed key rather than a
        // proxykey and are registered under the java_lang_Object identifier.
        beans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
        Object mainEventLoopGroup = startupContext.getValue("proxykey50");
        // The two EventLoopGroup identifiers share a type prefix but have different suffixes, so
        // the HashMap keeps both entries; none of the fifteen keys repeats, so no put overwrites
        // another.
        beans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
        Object bossEventLoopGroup = startupContext.getValue("proxykey51");
        beans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossEventLoopGroup);
        Object mutinyRouter = startupContext.getValue("proxykey127");
        beans.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
        Object oasFilter = startupContext.getValue("proxykey81");
        beans.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", oasFilter);
        Object basicAuthMechanism = startupContext.getValue("proxykey29");
        beans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuthMechanism);
        Object mutinyPgPool = startupContext.getValue("proxykey129");
        beans.put("io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", mutinyPgPool);
        Object tenantConfigBean = startupContext.getValue("proxykey64");
        beans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
        Object userInfoCache = startupContext.getValue("proxykey62");
        beans.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", userInfoCache);
        Object dataSource = startupContext.getValue("proxykey68");
        beans.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", dataSource);
        // Slots 2 and 3 now hold the same map object, so runtimeBeans below is this map and not a
        // copy.
        parameters[3] = beans;
        HashMap<Object, Object> runtimeBeans = (HashMap<Object, Object>) parameters[3];
        recorder.initRuntimeSupplierBeans((Map) runtimeBeans);
    }

}
