/*
 * Lets subclasses issue POST and GET requests through the shared HTTP core, with the response
 * going to the OkHttp callback they pass in.
 */
package welvedex.runchinaup.core.abs;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.RequestBody;

import welvedex.runchinaup.core.OkHttpCore;

/**
 * 请求的基类，具体的接口类(NetManager)继承它，请求都交给OkHttpCore异步发送
 */
public abstract class IRequest {

    /**
     * Forwards the call unchanged. The body and headers are built by the caller.
     */
    protected void sendPostRequest(String url, Callback callback, RequestBody body, Map<String, String> headers) {
        OkHttpCore.postRequest(url, callback, body, headers);
    }

    protected void sendGetRequest(String url, Callback callback, Map<String, String> headers) {
        OkHttpCore.getRequestAsync(url, callback, headers);
    }
}
