// Replaces the update library com.vector.update_app (not served by any registry): the download
// callback, under the names that the app calls.
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {
    public interface b_2 {
        void onStart();

        /** Total size in bytes. */
        void d(long totalSize);

        /** Progress from 0 to 1. */
        void a(float progress, long totalSize);

        /** Download finished; true lets b install the file. */
        boolean c(File file);

        /** Install the file. */
        boolean b(File file);

        void onError(String msg);
    }
}
