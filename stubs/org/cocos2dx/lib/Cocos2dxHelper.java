// Stand-in for the Cocos2d-x engine's helper (the engine is not rebuilt here): only what the project calls.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void initCocos2dxAccelerometer() {
    }
}
