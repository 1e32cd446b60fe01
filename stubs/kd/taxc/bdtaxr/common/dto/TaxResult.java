// Stands in for the sibling app's TaxResult so the code runs here.
package kd.taxc.bdtaxr.common.dto;

/**
 * The outcome of a service call and its data.
 */
public class TaxResult<T> {
    private final boolean success;
    private final T data;

    public TaxResult(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
