/*
 * Adds a single typed data object to the envelope.
 */
package welvedex.runchinaup.core.ycimpl.data;

/**
 * data 是一个对象
 */
public class YCRespData<T> extends YCResp {
    private T data;

    public T getData() {
        return data;
    }
}
