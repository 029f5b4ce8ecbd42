/*
 * A click listener that forwards to onSingleClick only when ClickUtil allows it, so rapid taps
 * across all such views count once.
 */
package com.meta.android.mpg.mix.click;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        if (ClickUtil.canClick()) {
            onSingleClick(v);
        }
    }
}
