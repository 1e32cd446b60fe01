// Stands in for the host platform's Row so the code runs here.
package kd.bos.algo;

/**
 * One row of a DataSet.
 */
public interface Row {
    Long getLong(String name);
}
