/*
 * Ends the game by killing its own process; nothing after the call runs.
 */
package com.meta.android.mpg.mix.util;

import android.os.Process;

public class AppUtil {

    public static void exitGame() {
        Process.killProcess(Process.myPid());
    }
}
