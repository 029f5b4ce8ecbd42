package com.meta.android.mpg.mix.dialog;

import android.app.Activity;

import com.meta.android.mpg.mix.click.OnSingleClickListener;

public class ConfirmDialogBuilder {

    public static ConfirmDialogBuilder with(Activity activity) {
        return new ConfirmDialogBuilder();
    }

    public ConfirmDialogBuilder title(String title) {
        return this;
    }

    public ConfirmDialogBuilder message(String message) {
        return this;
    }

    public ConfirmDialogBuilder negativeButton(String text, OnSingleClickListener listener) {
        return this;
    }

    public ConfirmDialogBuilder positiveButton(String text, OnSingleClickListener listener) {
        return this;
    }

    public TipDialogFragment build() {
        return TipDialogFragment.newInstance();
    }
}
