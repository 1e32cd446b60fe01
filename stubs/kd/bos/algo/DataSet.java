// Stands in for the host platform's DataSet so the code runs here.
package kd.bos.algo;

/**
 * Rows of a query, read in turn.
 */
public interface DataSet extends Iterable<Row> {
}
