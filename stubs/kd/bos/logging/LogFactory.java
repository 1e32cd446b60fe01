// Stands in for the host platform's LogFactory so the code runs here.
package kd.bos.logging;

import java.util.logging.Logger;

/**
 * Hands logging on to java.util.logging.
 */
public class LogFactory {

    /**
     * A Log named after the class.
     */
    public static Log getLog(Class<?> type) {
        return Logger.getLogger(type.getName())::info;
    }
}
