// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): only what the project calls.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    // No GL thread here: the game's callbacks run on the UI thread.
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public void initCocos2dxOrientationHelper() {
    }
}
