/*
 * Helpers that scale an Android Bitmap and then flatten its pixels into a byte array in RGB565 or
 * ARGB8888 layout. Callers resize first, because each converter builds its target bitmap at the
 * display size from the source pixel array.
 */
package sdk.cy.part_sdk.dialOrWall;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;

public final class DialWallUtils {
    /**
     * 压缩或者放大图片
     */
    public static Bitmap resizeBitmap(
            Bitmap bitmap,
            int newWidth,
            int newHeight
    ) {
        // A null input bitmap returns null.
        Bitmap result = null;
        if (bitmap != null) {
            Log.e("libs", "待裁剪的bitmap:" + bitmap.getWidth() + "///" + bitmap.getHeight());
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Width and height are floats, so the scale keeps its fraction. For example, 480 to
            // 240 gives 0.5.
            float scaleWidth = newWidth / width;
            float scaleHeight = newHeight / height;
            matrix.postScale(scaleWidth, scaleHeight);
            // Filtering is on, and the output size is the source size times the scale, so a
            // 480x480 source becomes 240x240.
            result = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        }
        return result;
    }

    /**
     * 将bitmap的像素按RGB565转换为字节数组
     */
    public static byte[] bitmap2RGB565(
            Bitmap bitmap,
            int showWidth,
            int showHeight
    ) {
        // Pixels are read with the source width as the stride. The array must hold at least
        // showWidth*showHeight entries for the next createBitmap call.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap targetBitmap = Bitmap.createBitmap(pixels, showWidth, showHeight, Bitmap.Config.RGB_565);
        // RGB565 uses 2 bytes per pixel, so a 240x240 image gives 115200 bytes.
        int byteCount = targetBitmap.getByteCount();
        Log.e("libs", "debug===分配的数据长度是:" + byteCount);
        ByteBuffer buffer = ByteBuffer.allocate(byteCount);
        targetBitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }


    /**
     * 将bitmap的像素按ARGB8888转换为字节数组
     */
    public static byte[] bitmap2ARGB8888(
            Bitmap bitmap,
            int showWidth,
            int showHeight
    ) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ARGB8888 uses 4 bytes per pixel, so a 240x240 image gives 230400 bytes.
        Bitmap targetBitmap = Bitmap.createBitmap(pixels, showWidth, showHeight, Bitmap.Config.ARGB_8888);
        int byteCount = targetBitmap.getByteCount();
        Log.e("libs", "debug===分配的数据长度是:" + byteCount);
        ByteBuffer buffer = ByteBuffer.allocate(byteCount);
        targetBitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }


}
