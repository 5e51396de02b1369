// Stand-in for npBase's RichTextUtils: joins strings and RichTextBeans into one TextView text with clickable spans.
package npBase.BaseCommon.util.txt;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class RichTextUtils {

    public static void buildContent(TextView textView, List<Object> content) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (Object item : content) {
            if (!(item instanceof RichTextBean)) {
                sb.append(String.valueOf(item));
                continue;
            }
            final RichTextBean bean = (RichTextBean) item;
            int start = sb.length();
            sb.append(bean.text);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (bean.listener != null) bean.listener.onClick(bean);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    if (bean.textColor != null) ds.setColor(bean.textColor);
                    ds.setUnderlineText(false);
                }
            }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new RelativeSizeSpan(bean.textScale), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(sb);
    }
}
