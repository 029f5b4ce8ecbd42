/*
 * Shows a local image file in an ImageView; a null path, or one that is not an existing file,
 * falls back to the default app icon.
 */
package com.meta.android.mpg.mix.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader {

    public static void load(ImageView view, String url) {
        if (url != null && new File(url).isFile()) {
            view.setImageBitmap(BitmapFactory.decodeFile(url));
        } else {
            view.setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }
}
