// Stands in for the host platform's DynamicObject so the code runs here.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An entity object or a query row: named values.
 */
public class DynamicObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * A name that was never set gives null here, unlike the platform's DynamicObject, which throws
     * for a property its type does not define.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public BigDecimal getBigDecimal(String name) {
        Object value = get(name);
        return value == null ? null : new BigDecimal(value.toString());
    }

    public LocaleString getLocaleString(String name) {
        return new LocaleString(getString(name));
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) get(name);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
