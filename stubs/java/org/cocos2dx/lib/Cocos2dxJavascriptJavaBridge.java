/*
 * Stand-in for the Cocos2d-x JS engine's entry point: it logs each script it is asked to evaluate,
 * so a run can read which callback reached the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJsBridge";

    /**
     * Only logs and returns 0; Cocos2d-x evaluates the script natively.
     */
    public static int evalString(String script) {
        Log.i(TAG, script);
        return 0;
    }
}
