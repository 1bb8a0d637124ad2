/*
 * Starts the game activity, keeps the running instance in the static field app for other helpers,
 * and records an ad id from the launching link before initialising the helper class.
 */
package com.tellanix.pinyin;

import android.net.Uri;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity app;
    public static String adsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        Uri data = getIntent().getData();
        // getQueryParameter throws on opaque URIs such as mailto:x, hence the isHierarchical
        // check; no link or no parameter leaves null.
        adsid = data != null && data.isHierarchical() ? data.getQueryParameter("adsid") : null;
        Utility.initDefault(this, getApplication());
    }
}
