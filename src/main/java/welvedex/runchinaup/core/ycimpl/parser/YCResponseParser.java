/*
 * Acts as the OkHttp callback for API calls. It reads the body as JSON into the configured
 * envelope type. A success code goes to the listener's onSuccess, and every other outcome goes to
 * the listener's error parser.
 */
package welvedex.runchinaup.core.ycimpl.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import welvedex.runchinaup.core.ycimpl.data.YCResp;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;
import welvedex.runchinaup.log.CYNetLog;

/**
 * 解析 {code, msg, data}：types[0] 是外层类，types[1](可选)是 data 的类型
 */
public class YCResponseParser implements Callback {
    //和服务器约定的成功码
    public static final int SUCCESS_CODE = 200;
    //本地的失败码：网络异常、数据解析失败
    public static final int CLIENT_ERROR_CODE = -1;

    private YCResponseListener listener;
    private Type type;

    public YCResponseParser(YCResponseListener listener, Class<?>... types) {
        this.listener = listener;
        // Two classes give a parameterized type. For example, (YCRespData.class, User.class) gives
        // YCRespData<User>. Classes after the second are ignored.
        type = types.length > 1 ? TypeToken.getParameterized(types[0], types[1]).getType() : types[0];
    }

    @Override
    public void onFailure(Call call, IOException e) {
        CYNetLog.logAndSave("请求失败 = " + e);
        // Network failures use the local code -1 with the exception message.
        onErrorCode(CLIENT_ERROR_CODE, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once, so it is kept as a string for both logging and parsing.
        String json = response.body().string();
        CYNetLog.logAndSave("返回的数据 = " + json);
        if (!response.isSuccessful()) {
            // For an HTTP error status, the HTTP code and reason go to the error parser, and the
            // JSON is not parsed.
            onErrorCode(response.code(), response.message());
            return;
        }
        YCResp resp;
        try {
            // Gson returns null for an empty body, which the check below reports with code -1.
            resp = new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            onErrorCode(CLIENT_ERROR_CODE, e.getMessage());
            return;
        }
        if (resp == null) {
            onErrorCode(CLIENT_ERROR_CODE, "empty body");
        } else if (resp.getCode() == SUCCESS_CODE) {
            listener.onSuccess(resp);
        } else {
            // A valid envelope with a code other than 200 passes the server's own code and message
            // through.
            onErrorCode(resp.getCode(), resp.getMsg());
        }
    }

    private void onErrorCode(int code, String msg) {
        YCErrCodeParser ycErrCodeParser = listener.getYcErrCodeParser();
        // With no error parser configured, a failure calls no listener method at all.
        if (ycErrCodeParser != null) {
            ycErrCodeParser.parser(code, msg);
            ycErrCodeParser.handComplete();
            // Runs after the parser's handComplete, so the listener sees the error only after it
            // has been handled.
            listener.onErrorHandled();
        }
    }
}
