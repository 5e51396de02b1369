// Stand-in for Sketch's SketchImageView: shows a drawable resource or an image downloaded with OkHttp off the main thread, passed through the options' processor.
package me.panpf.sketch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SketchImageView extends ImageView {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DisplayOptions options = new DisplayOptions();
    private DisplayListener displayListener;
    private Call call;

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /** drops a download still running for this view */
    private void cancelRunning() {
        if (call == null) return;
        call.cancel();
        call = null;
        if (displayListener != null) displayListener.onCanceled(CancelCause.BE_REPLACED);
    }

    public void displayResourceImage(int resId) {
        cancelRunning();
        Drawable drawable = getContext().getDrawable(resId);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        show(process(bitmap), ImageFrom.LOCAL, new ImageAttrs(null, bitmap.getWidth(), bitmap.getHeight()));
    }

    public void displayImage(String url) {
        cancelRunning();
        if (displayListener != null) displayListener.onStarted();
        final Call current;
        try {
            // OkHttp accepts only http and https URLs and throws IllegalArgumentException for
            // anything else, which becomes URI_INVALID. Sketch itself also loads file paths and
            // asset, content and drawable URIs.
            current = CLIENT.newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException | NullPointerException e) {
            error(ErrorCause.URI_INVALID);
            return;
        }
        call = current;
        current.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) MAIN.post(() -> finish(c, null, null, ErrorCause.DOWNLOAD_FAIL));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        MAIN.post(() -> finish(c, null, null, ErrorCause.DOWNLOAD_FAIL));
                        return;
                    }
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // The whole image is downloaded and decoded at full size on every request.
                    // There is no memory or disk cache and no downsampling to the view's size,
                    // both of which Sketch provides.
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream(), null, opts);
                    Bitmap shown = bitmap != null ? process(bitmap) : null;
                    ImageAttrs attrs = bitmap != null ? new ImageAttrs(opts.outMimeType, bitmap.getWidth(), bitmap.getHeight()) : null;
                    MAIN.post(() -> finish(c, shown, attrs, ErrorCause.DECODE_FAIL));
                }
            }
        });
    }

    /** on the main thread: shows the result of the still current download, or reports its error */
    private void finish(Call c, Bitmap bitmap, ImageAttrs attrs, ErrorCause cause) {
        if (c != call) return;
        call = null;
        if (bitmap != null) show(bitmap, ImageFrom.NETWORK, attrs);
        else error(cause);
    }

    private Bitmap process(Bitmap bitmap) {
        return options.getProcessor() != null ? options.getProcessor().process(bitmap) : bitmap;
    }

    private void show(Bitmap bitmap, ImageFrom from, ImageAttrs attrs) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        setImageDrawable(drawable);
        if (displayListener != null) displayListener.onCompleted(drawable, from, attrs);
    }

    private void error(ErrorCause cause) {
        if (displayListener != null) displayListener.onError(cause);
    }
}
