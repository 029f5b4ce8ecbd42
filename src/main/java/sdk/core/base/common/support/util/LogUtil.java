/*
 * Logs at debug level with varargs joined by Arrays.toString, or a single message at info level.
 */
package sdk.core.base.common.support.util;

import android.util.Log;

import java.util.Arrays;

public class LogUtil {

    public static void debug(String tag, Object... msgs) {
        Log.d(tag, Arrays.toString(msgs));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
