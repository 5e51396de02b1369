/*
 * A hook the response parser calls with a failure's code and message, followed by a completion
 * step.
 */
package welvedex.runchinaup.core.ycimpl.parser;

/**
 * 错误码处理：code 不是成功码，或者请求失败时调用 parser，之后调用 handComplete
 */
public abstract class YCErrCodeParser {

    public abstract void parser(Integer code, String msg);

    /**
     * Empty by default. It is called right after parser, so subclasses can add cleanup there.
     */
    public void handComplete() {

    }
}
