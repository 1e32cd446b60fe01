package kd.taxc.tctsa.common.util;

import java.util.Collection;

/**
 * Empty checks.
 */
public class EmptyCheckUtils {

    /**
     * @return true when the collection is not null and holds an element
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
