/*
 * Receives a tip dialog's confirm; cancel is optional and does nothing unless a subclass overrides
 * it.
 */
package com.meta.android.mpg.mix.dialog;

public abstract class DialogListener {

    public abstract void onConfirm();

    public void onCancel() {
    }
}
