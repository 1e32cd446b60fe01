// Stands in for the host platform's Log so the code runs here.
package kd.bos.logging;

/**
 * A logger.
 */
public interface Log {
    void info(String message);

    void error(String message, Throwable e);
}
