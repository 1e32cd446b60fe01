// Stands in for the host platform's BusinessDataServiceHelper so the code runs here: stubs/data.json is the database.
package kd.bos.servicehelper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Loads whole entity objects from the stand-in database.
 */
public class BusinessDataServiceHelper {
    private static final String DATABASE = "stubs/data.json";

    /**
     * The objects of the entity that meet every filter, whole, in stored order.
     */
    public static DynamicObject[] load(String entityName, String selectFields, QFilter[] filters) {
        JsonNode table;
        try {
            table = new ObjectMapper().readTree(new File(DATABASE)).path(entityName);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<DynamicObject> result = new ArrayList<>();
        for (JsonNode node : table) {
            DynamicObject obj = (DynamicObject) toValue(node);
            // selectFields is ignored, so every stored field is returned, unlike the platform,
            // which loads only the named fields.
            if (filters == null || Arrays.stream(filters).allMatch(f -> f.test(obj))) {
                result.add(obj);
            }
        }
        return result.toArray(new DynamicObject[0]);
    }

    /**
     * The first object that meets every filter, or null.
     */
    public static DynamicObject loadSingle(String entityName, String selectFields, QFilter[] filters) {
        DynamicObject[] objs = load(entityName, selectFields, filters);
        return objs.length == 0 ? null : objs[0];
    }

    private static Object toValue(JsonNode node) {
        if (node.isObject()) {
            DynamicObject obj = new DynamicObject();
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                obj.set(field.getKey(), toValue(field.getValue()));
            }
            return obj;
        }
        if (node.isArray()) {
            DynamicObjectCollection entries = new DynamicObjectCollection();
            node.forEach(entry -> entries.add((DynamicObject) toValue(entry)));
            return entries;
        }
        if (node.isIntegralNumber()) {
            return node.asLong();
        }
        if (node.isNumber()) {
            return node.decimalValue();
        }
        if (node.isTextual() && node.asText().matches("\\d{4}-\\d{2}-\\d{2}")) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd").parse(node.asText());
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return node.isNull() ? null : node.asText();
    }
}
