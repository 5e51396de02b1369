// Stand-in for basecamera's FileUtil: saves photos under BaseCameraCfg.photoDir and tells the media scanner.
package basecamera.module.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import basecamera.module.cfg.BaseCameraCfg;

public class FileUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Writes the bitmap as JPEG to external storage/photoDir/IMG_<time>.jpg and returns its path. */
    public static String savePhoto(Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), BaseCameraCfg.photoDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (appContext != null) {
            MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
        }
        return file.getAbsolutePath();
    }
}
