/*
 * Wraps one recorded value in a supplier and publishes it under proxykey130. It then registers
 * three context values by bean identifier through ArcRecorder.initStaticSupplierBeans. The put at
 * proxykey130 has to come first, because the health-support entry reads that key back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725
        implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, new Object[4]);
    }

    public void deploy_0(StartupContext startupContext, Object[] parameters) {
        parameters[0] = new ArcRecorder();
        ArcRecorder recorder = (ArcRecorder) parameters[0];
        // The context value is cast to RuntimeValue before it is wrapped, so a value of another
        // type under proxykey31 makes the cast throw ClassCastException.
        Object healthSupportSupplier = recorder.createSupplier((RuntimeValue) startupContext.getValue("proxykey31"));
        startupContext.putValue("proxykey130", healthSupportSupplier);
        parameters[2] = new HashMap<>();
        // synthetic bean identifiers mapped to the values recorded for them
        HashMap<Object, Object> beans = (HashMap<Object, Object>) parameters[2];
        Object messagingContext = startupContext.getValue("proxykey123");
        beans.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", messagingContext);
        Object dataSourceSupport = startupContext.getValue("proxykey66");
        beans.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", dataSourceSupport);
        Object healthSupport = startupContext.getValue("proxykey130");
        beans.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", healthSupport);
        // Slots 2 and 3 refer to the same map, so staticBeans is the map just filled with three
        // distinct keys.
        parameters[3] = beans;
        HashMap<Object, Object> staticBeans = (HashMap<Object, Object>) parameters[3];
        recorder.initStaticSupplierBeans((Map) staticBeans);
    }

}
