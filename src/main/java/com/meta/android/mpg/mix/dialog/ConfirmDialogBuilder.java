/*
 * Builds a TipDialogFragment with a plain cancel button on the left and a bold confirm button on
 * the right, and routes those buttons to OnSingleClickListeners. Each setter writes to the dialog
 * at once. build attaches a DialogListener that calls the stored listeners with a null view.
 */
package com.meta.android.mpg.mix.dialog;

import android.app.Activity;

import com.meta.android.mpg.mix.click.OnSingleClickListener;

/**
 * A two-button tip: the left button cancels, the highlighted right one confirms.
 */
public class ConfirmDialogBuilder {

    private final TipDialogFragment dialog = TipDialogFragment.newInstance();
    private OnSingleClickListener negativeListener;
    private OnSingleClickListener positiveListener;

    public static ConfirmDialogBuilder with(Activity activity) {
        return new ConfirmDialogBuilder();
    }

    public ConfirmDialogBuilder title(String title) {
        dialog.title(title);
        return this;
    }

    public ConfirmDialogBuilder message(String message) {
        dialog.content(message);
        return this;
    }

    public ConfirmDialogBuilder negativeButton(String text, OnSingleClickListener listener) {
        dialog.leftButton(text, false);
        negativeListener = listener;
        return this;
    }

    public ConfirmDialogBuilder positiveButton(String text, OnSingleClickListener listener) {
        // Highlighted, so the right button's label is bold.
        dialog.rightButton(text, true);
        positiveListener = listener;
        return this;
    }

    public TipDialogFragment build() {
        return dialog.listener(new DialogListener() {
            @Override
            public void onConfirm() {
                // Calling onClick rather than onSingleClick applies ClickUtil's shared 500 ms
                // debounce, so a confirm that comes right after another guarded click is dropped.
                positiveListener.onClick(null);
            }

            @Override
            public void onCancel() {
                // Also fires for the neutral close button, because TipDialogFragment sends every
                // button except the positive one to onCancel.
                negativeListener.onClick(null);
            }
        });
    }
}
