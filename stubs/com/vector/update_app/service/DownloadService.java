// Replaces the update library com.vector.update_app (not served by any registry): the download
// callback, under the names that the app calls.
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {
    public interface DownloadCallback {
        void onStart();

        /** Total size in bytes. */
        void setMax(long totalSize);

        /** Progress from 0 to 1. */
        void onProgress(float progress, long totalSize);

        /** Download finished; true lets onInstallAppAndAppOnForeground install the file. */
        boolean onFinish(File file);

        /** Install the file. */
        boolean onInstallAppAndAppOnForeground(File file);

        void onError(String msg);
    }
}
