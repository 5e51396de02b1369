// Stand-in for npBase's RichTextBean: one styled, clickable piece of text for RichTextUtils.
package npBase.BaseCommon.util.txt;

public class RichTextBean {
    final String text;
    private String url;
    Integer textColor;
    float textScale = 1f;
    RichTextClickListener listener;

    private RichTextBean(String text) {
        this.text = text;
    }

    public static RichTextBean create(String text) {
        return new RichTextBean(text);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextScale(float textScale) {
        this.textScale = textScale;
    }

    public void setRichTextClickListener(RichTextClickListener listener) {
        this.listener = listener;
    }

    public interface RichTextClickListener {
        void onClick(RichTextBean bean);
    }
}
