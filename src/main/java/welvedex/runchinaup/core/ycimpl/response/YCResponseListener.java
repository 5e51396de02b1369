/*
 * Receives parsed responses. Success goes to onSuccess, and every failure is routed through the
 * configured error parser.
 */
package welvedex.runchinaup.core.ycimpl.response;

import welvedex.runchinaup.core.ycimpl.parser.YCErrCodeParser;

/**
 * onSuccess 只在成功码时回调，在OkHttp的线程上；错误码交给配置的 YCErrCodeParser
 */
public abstract class YCResponseListener<T> {
    private YCErrCodeParser ycErrCodeParser;

    public abstract void onSuccess(T t);

    /**
     * Must be called before the request completes. Without it, errors call neither the parser nor
     * onErrorHandled.
     */
    public void cfgYCErrCodeParser(YCErrCodeParser ycErrCodeParser) {
        this.ycErrCodeParser = ycErrCodeParser;
    }

    public YCErrCodeParser getYcErrCodeParser() {
        return ycErrCodeParser;
    }

    /**
     * 错误码或请求失败，配置的 YCErrCodeParser 处理完之后回调；默认什么都不做
     */
    public void onErrorHandled() {
    }
}
