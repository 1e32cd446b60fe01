// Stands in for the host platform's LogFactory so the code runs here.
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands logging on to java.util.logging.
 */
public class LogFactory {

    /**
     * A Log named after the class.
     */
    public static Log getLog(Class<?> type) {
        Logger logger = Logger.getLogger(type.getName());
        return new Log() {
            @Override
            public void info(String message) {
                logger.info(message);
            }

            @Override
            public void error(String message, Throwable e) {
                logger.log(Level.SEVERE, message, e);
            }
        };
    }
}
