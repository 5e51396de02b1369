/*
 * Holds the server's status code and message, which decide success in the response parser.
 */
package welvedex.runchinaup.core.ycimpl.data;

/**
 * 服务器返回的外层结构 {code, msg, data}
 */
public class YCResp {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
