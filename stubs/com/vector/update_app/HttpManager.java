// Replaces the update library com.vector.update_app (not served by any registry): its HTTP download
// interface, which the app implements.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {
    /** Fetches url into a file in the folder path, reporting to callback; called on a background thread. */
    void download(String url, String path, Callback callback);

    interface Callback {
        void onSize(long totalSize);

        void onProgress(float progress, long totalSize);

        void onResponse(File file);

        void onError(String error);
    }
}
