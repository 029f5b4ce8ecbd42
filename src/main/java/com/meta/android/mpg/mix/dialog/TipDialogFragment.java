/*
 * A configurable AlertDialog for short tips, set up through chained setters before show and built
 * in onCreateDialog. Every button reports through this fragment's onClick to one DialogListener:
 * the right button confirms, and the left and close buttons cancel.
 */
package com.meta.android.mpg.mix.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import com.meta.android.mpg.mix.util.StringUtil;

/**
 * A tip whose left button is always there, so every tip can be closed. Highlighted labels are bold.
 */
public class TipDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private boolean leftHighlight;
    private boolean rightHighlight;
    /**
     * True by default, so tapping outside the dialog closes it unless this is turned off.
     */
    private boolean canceledOnTouchOutside = true;
    private boolean showCloseButton;
    /**
     * May be null, in which case the buttons only close the dialog.
     */
    private DialogListener listener;

    public static TipDialogFragment newInstance() {
        return new TipDialogFragment();
    }

    public TipDialogFragment title(String title) {
        this.title = title;
        return this;
    }

    public TipDialogFragment content(String content) {
        this.content = content;
        return this;
    }

    public TipDialogFragment cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public TipDialogFragment canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public TipDialogFragment showCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public TipDialogFragment leftButton(String text, boolean highlight) {
        leftText = text;
        leftHighlight = highlight;
        return this;
    }

    public TipDialogFragment rightButton(String text, boolean highlight) {
        rightText = text;
        rightHighlight = highlight;
        return this;
    }

    public TipDialogFragment listener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "tip");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(content)
                .setNegativeButton(label(StringUtil.isEmpty(leftText) ? "我知道了" : leftText, leftHighlight), this);
        // With no right text there is no positive button, so onConfirm can only come from a right
        // button that was set.
        if (!StringUtil.isEmpty(rightText)) {
            builder.setPositiveButton(label(rightText, rightHighlight), this);
        }
        if (showCloseButton) {
            builder.setNeutralButton("关闭", this);
        }
        Dialog dialog = builder.create();
        // Set on the built dialog because AlertDialog.Builder has no option for it.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener == null) {
            return;
        }
        // The negative and neutral buttons both end up in onCancel.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

    private static CharSequence label(String text, boolean highlight) {
        // Wraps the text in a bold tag and parses it as HTML, so "OK" is shown as bold OK.
        return highlight ? Html.fromHtml("<b>" + text + "</b>") : text;
    }
}
