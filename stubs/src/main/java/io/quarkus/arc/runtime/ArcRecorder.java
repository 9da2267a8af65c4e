// Stand-in for the application runtime's bean recorder: keeps the synthetic beans by identifier.
package io.quarkus.arc.runtime;

import io.quarkus.runtime.RuntimeValue;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ArcRecorder {

    /** Every registered bean, static and runtime, by identifier. */
    public static final Map<String, Object> BEANS = new HashMap<>();

    public Supplier<Object> createSupplier(RuntimeValue<?> value) {
        return () -> value.getValue();
    }

    public void initStaticSupplierBeans(Map<String, Object> beans) {
        BEANS.putAll(beans);
    }

    public void initRuntimeSupplierBeans(Map<String, Object> beans) {
        BEANS.putAll(beans);
    }
}
