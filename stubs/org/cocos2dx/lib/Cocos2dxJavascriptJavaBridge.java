// Stand-in for the Cocos2d-x engine's script bridge (the engine is not rebuilt here): with no script
// engine to run it, the script handed to the game is logged, so that a run can read what reached it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
