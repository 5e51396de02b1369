// Stand-in for npBase's TitleBar: a bar built in code with a left image, a centred title and a right text/image.
package npBase.BaseCommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(pad * 4);
        leftView = new ImageView(context);
        leftView.setPadding(pad, pad, pad, pad);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightView = new TextView(context);
        rightView.setPadding(pad, 0, pad, 0);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** A resource id shows the image; -1 (or 0) hides the left view. */
    public void setLeftImage(int resId) {
        if (resId > 0) {
            leftView.setImageResource(resId);
            leftView.setVisibility(View.VISIBLE);
        } else {
            leftView.setVisibility(View.GONE);
        }
    }

    public void setLeftViewOnClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    /** A resource id shows the image on the right; -1 (or 0) removes it. */
    public void setRightImage(int resId) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId > 0 ? resId : 0, 0);
    }

    public void setRightViewOnClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
