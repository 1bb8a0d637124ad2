// Replaces the update library com.vector.update_app (not served by any registry): the update
// parameters, under the names that the app calls.
package com.vector.update_app;

public class UpdateAppBean {
    String apkUrl;
    String targetPath;
    HttpManager httpManager;

    public void setApkFileUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}
