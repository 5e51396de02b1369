/*
 * Adds a typed list of data to the envelope.
 */
package welvedex.runchinaup.core.ycimpl.data;

import java.util.List;

/**
 * data 是一个列表
 */
public class YCRespListData<T> extends YCResp {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
