/*
 * Builds styled text part by part: each append records where the new part starts, and setColor
 * colors from there to the end. The color therefore always lands on the last appended part; append
 * "ab", then "cde", then setColor spans 2 to 5.
 */
package sdk.core.base.common.support.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanHelper {

    public static class Builder {

        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int start;

        public void append(CharSequence part) {
            start = text.length();
            text.append(part);
        }

        public void setColor(String color) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public Spannable build() {
            return text;
        }
    }
}
