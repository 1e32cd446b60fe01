// Stands in for the host platform's QFilter so the code runs here.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * A condition on a property path, with the conditions joined to it by and.
 */
public class QFilter {
    private final String property;
    private final String operator;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String operator, Object value) {
        this.property = property;
        this.operator = operator;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    /**
     * Tells whether the object meets this condition and every joined one.
     */
    public boolean test(DynamicObject obj) {
        Object actual = resolve(obj, property);
        boolean match;
        switch (operator) {
            case "=":
                match = compare(actual, value) == 0;
                break;
            case "!=":
                match = compare(actual, value) != 0;
                break;
            case ">=":
                match = actual != null && compare(actual, value) >= 0;
                break;
            case "<=":
                match = actual != null && compare(actual, value) <= 0;
                break;
            case "in":
                match = ((Collection<?>) value).stream().anyMatch(v -> compare(actual, v) == 0);
                break;
            default:
                throw new IllegalArgumentException("unsupported operator " + operator);
        }
        return match && ands.stream().allMatch(f -> f.test(obj));
    }

    /**
     * The value at a dotted path such as org.name, following references.
     */
    public static Object resolve(DynamicObject obj, String path) {
        Object current = obj;
        for (String name : path.split("\\.")) {
            if (!(current instanceof DynamicObject)) {
                return null;
            }
            current = ((DynamicObject) current).get(name);
        }
        return current;
    }

    /**
     * Orders two values: a reference by its id, numbers by value, dates by time, null first.
     */
    public static int compare(Object a, Object b) {
        Object x = normalize(a);
        Object y = normalize(b);
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        if (x instanceof BigDecimal && y instanceof BigDecimal) {
            return ((BigDecimal) x).compareTo((BigDecimal) y);
        }
        return x.toString().compareTo(y.toString());
    }

    private static Object normalize(Object v) {
        if (v instanceof DynamicObject) {
            v = ((DynamicObject) v).get("id");
        }
        if (v instanceof Date) {
            return BigDecimal.valueOf(((Date) v).getTime());
        }
        return v instanceof Number ? new BigDecimal(v.toString()) : v;
    }
}
