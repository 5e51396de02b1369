// Stand-in for Sketch's RoundRectImageProcessor: rounds an image's corners by a radius in px.
package me.panpf.sketch.process;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundRectImageProcessor extends ImageProcessor {
    private final int radius;

    public RoundRectImageProcessor(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}
