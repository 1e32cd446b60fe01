// Stands in for the host platform's QueryServiceHelper so the code runs here.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * Flat query rows over the stand-in database.
 */
public class QueryServiceHelper {

    /**
     * Rows of the select fields, one per entry when an entry field is selected.
     */
    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        return query(entityName, selectFields, filters, null);
    }

    /**
     * As query, the objects sorted by orderBy: "field [asc|desc]", comma separated.
     */
    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters, String orderBy) {
        List<DynamicObject> objs = new ArrayList<>(Arrays.asList(BusinessDataServiceHelper.load(entityName, selectFields, filters)));
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            Comparator<DynamicObject> order = (a, b) -> 0;
            for (String item : orderBy.split(",")) {
                String[] parts = item.trim().split("\\s+");
                Comparator<DynamicObject> byField = (a, b) -> QFilter.compare(QFilter.resolve(a, parts[0]), QFilter.resolve(b, parts[0]));
                order = order.thenComparing(parts.length > 1 && "desc".equalsIgnoreCase(parts[1]) ? byField.reversed() : byField);
            }
            objs.sort(order);
        }
        String[] fields = selectFields.split(",");
        DynamicObjectCollection rows = new DynamicObjectCollection();
        for (DynamicObject obj : objs) {
            String entry = Arrays.stream(fields).map(f -> f.trim().split("\\.")[0])
                    .filter(name -> obj.get(name) instanceof DynamicObjectCollection).findFirst().orElse(null);
            List<DynamicObject> entries = entry == null ? null : obj.getDynamicObjectCollection(entry);
            for (DynamicObject entryRow : entries == null || entries.isEmpty() ? Collections.<DynamicObject>singletonList(null) : entries) {
                DynamicObject row = new DynamicObject();
                for (String field : fields) {
                    String[] parts = field.trim().split("\\s+");
                    String path = parts[0];
                    Object value = entry != null && path.startsWith(entry + ".")
                            ? (entryRow == null ? null : QFilter.resolve(entryRow, path.substring(entry.length() + 1)))
                            : QFilter.resolve(obj, path);
                    row.set(parts[parts.length - 1], value instanceof DynamicObject ? ((DynamicObject) value).get("id") : value);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
