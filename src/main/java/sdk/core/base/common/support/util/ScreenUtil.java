/*
 * Returns the display size in pixels from the context's metrics, width at index 0 and height at
 * index 1.
 */
package sdk.core.base.common.support.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
