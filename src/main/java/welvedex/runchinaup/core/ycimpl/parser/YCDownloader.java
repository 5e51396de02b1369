/*
 * Downloads a URL to a file on a new thread for each call. It streams the body in 8 KB chunks,
 * reports progress when the length is known, and ends with exactly one success or failure
 * callback. A partial file is deleted on an I/O error.
 */
package welvedex.runchinaup.core.ycimpl.parser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

import welvedex.runchinaup.core.OkHttpCore;
import welvedex.runchinaup.log.CYNetLog;

/**
 * 下载文件：每次下载一个新线程(没有Looper)，onProgress/onSuccess/onFailure 都在这个线程上回调，
 * 调用者在 onSuccess 里可以 Looper.prepare()/loop()
 */
public class YCDownloader {
    /**
     * A single shared instance. It holds no state, so concurrent downloads do not interfere with
     * each other.
     */
    private static final YCDownloader ycDownloader = new YCDownloader();

    public static YCDownloader getYcDownloader() {
        return ycDownloader;
    }

    public void download(final String url, final File file, final OnDownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CYNetLog.logAndSave("下载 " + url + " -> " + file.getPath());
                try {
                    save(url, file, listener);
                } catch (IOException e) {
                    // Removes the partly written file, so a failed download leaves nothing behind.
                    file.delete();
                    listener.onFailure(e);
                    return;
                }
                // Runs only when save returns normally, so onSuccess and onFailure never both fire
                // for one download.
                listener.onSuccess(file);
            }
        }, "YCDownloader").start();
    }

    private void save(String url, File file, OnDownloadListener listener) throws IOException {
        // The response is closed by try-with-resources even when an exception is thrown.
        try (Response response = OkHttpCore.getRequest(url)) {
            if (!response.isSuccessful()) {
                // A non-2xx status is turned into an IOException, so it takes the same
                // delete-and-fail path.
                throw new IOException("下载失败 http " + response.code());
            }
            ResponseBody body = response.body();
            // Is -1 when the server sends no length. In that case onProgress is never called.
            long total = body.contentLength();
            // Creates any missing parent folders before the file is opened for writing.
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // A fraction from 0 to 1. For example, 4096 of 8192 bytes reports 0.5.
                        listener.onProgress(done * 1f / total);
                    }
                }
            }
        }
    }

    public interface OnDownloadListener {
        void onSuccess(File file);

        void onProgress(float progress);

        void onFailure(IOException e);
    }
}
