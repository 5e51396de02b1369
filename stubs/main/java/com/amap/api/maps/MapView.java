// Stand-in for AMap's MapView: no map tiles (a map renderer and server); a plain view with a grid, the zoom level and, when enabled, a my-location marker and button.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** the lifecycle calls a real map needs; a plain view keeps no resources */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        invalidate();
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density, cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawColor(0xFFF2EFE9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xFFDDD8CE);
        float step = 8 * map.zoom * d;
        for (float x = cx % step; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = cy % step; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF999999);
        paint.setTextSize(12 * d);
        canvas.drawText("zoom " + (int) map.zoom, 8 * d, getHeight() - 8 * d, paint);
        // The marker is always drawn at the view's centre and is given no location. AMap's layer
        // draws it where the device is.
        if (!map.myLocationEnabled) return;
        paint.setColor(map.myLocationStyle.getRadiusFillColor());
        canvas.drawCircle(cx, cy, 24 * d, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(map.myLocationStyle.getStrokeColor());
        canvas.drawCircle(cx, cy, 24 * d, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF3399FF);
        canvas.drawCircle(cx, cy, 6 * d, paint);
        // The button is only drawn: this view handles no touches, so tapping it does nothing,
        // unlike AMap's, which moves to the current location.
        if (map.getUiSettings().myLocationButtonEnabled) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(getWidth() - 28 * d, getHeight() - 28 * d, 16 * d, paint);
            paint.setColor(0xFF3399FF);
            canvas.drawCircle(getWidth() - 28 * d, getHeight() - 28 * d, 5 * d, paint);
        }
    }
}
