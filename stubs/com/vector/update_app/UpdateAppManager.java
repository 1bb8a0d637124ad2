// Replaces the update library com.vector.update_app (not served by any registry): starts the apk
// download on a background thread and calls back on the main thread.
package com.vector.update_app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager {
    /**
     * The context is not used in this stub, which runs the download on a plain thread; the library
     * instead binds its DownloadService through the context.
     */
    public static void download(Context context, UpdateAppBean params, DownloadService.DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        new Thread(() -> params.httpManager.download(params.apkUrl, params.targetPath, new HttpManager.Callback() {
            @Override
            public void onSize(long totalSize) {
                main.post(() -> callback.setMax(totalSize));
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                main.post(() -> callback.onProgress(progress, totalSize));
            }

            @Override
            public void onResponse(File file) {
                main.post(() -> {
                    if (callback.onFinish(file)) {
                        callback.onInstallAppAndAppOnForeground(file);
                    }
                });
            }

            @Override
            public void onError(String error) {
                main.post(() -> callback.onError(error));
            }
        })).start();
    }
}
