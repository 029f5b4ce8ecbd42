/*
 * Wraps one row view. getView searches for a child by id on every call and returns null when no
 * child has that id.
 */
package com.meta.android.mpg.mix.adapter;

import android.view.View;

public class ViewHolder {

    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
