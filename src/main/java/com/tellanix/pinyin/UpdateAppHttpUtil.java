/*
 * Downloads an update file over HTTP into a given folder for the update library's HttpManager. The
 * callback gets the size, fractional progress, and then either the finished file or an error
 * message. On any path, the connection is disconnected in the finally block.
 */
package com.tellanix.pinyin;

import android.net.Uri;
import android.text.TextUtils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void download(String url, String path, Callback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                callback.onError("HTTP " + status + " " + url);
                return;
            }
            // getContentLength gives -1 when the server sends no length, which is why progress is
            // reported only when total is above zero.
            long total = conn.getContentLength();
            callback.onSize(total);
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(path, TextUtils.isEmpty(name) ? "update.apk" : name);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // Progress is a fraction, not a percent: 4096 of 8192 bytes gives 0.5.
                        callback.onProgress((float) done / total, total);
                    }
                }
            }
            // Called only after try-with-resources has closed both streams, so the file is
            // complete on disk.
            callback.onResponse(file);
        } catch (IOException e) {
            callback.onError(e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
