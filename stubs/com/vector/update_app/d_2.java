// Replaces the update library com.vector.update_app (not served by any registry): the update
// parameters, under the names that the app calls.
package com.vector.update_app;

public class d_2 {
    String apkUrl;
    String targetPath;
    HttpManager httpManager;

    public void s(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void B(String targetPath) {
        this.targetPath = targetPath;
    }

    public void w(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}
