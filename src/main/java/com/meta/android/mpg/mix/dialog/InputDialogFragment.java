/*
 * A base for text-entry dialogs: subclasses supply a title, one hint per field and a submit
 * handler. onCreateDialog builds an AlertDialog with one EditText per hint. The confirm button
 * collects the trimmed texts in hint order and passes them to onSubmit, while cancel just closes
 * the dialog. ToastCallback gives subclasses a ready callback for server calls that return no
 * data.
 */
package com.meta.android.mpg.mix.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meta.android.mpg.mix.callback.ApiCallback;
import com.meta.android.mpg.mix.util.ToastUtil;

/**
 * A dialog of one or two text fields (ids text1, text2) whose trimmed values are submitted on confirm.
 */
public abstract class InputDialogFragment extends DialogFragment {

    protected abstract String getTitle();

    protected abstract String[] getHints();

    protected abstract void onSubmit(String[] values);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] hints = getHints();
        // Held in a final array so the confirm listener can read the fields when the button is
        // pressed.
        final EditText[] inputs = new EditText[hints.length];
        for (int i = 0; i < hints.length; i++) {
            inputs[i] = new EditText(getActivity());
            // The first field gets text1 and every later field gets text2.
            inputs[i].setId(i == 0 ? android.R.id.text1 : android.R.id.text2);
            inputs[i].setHint(hints[i]);
            layout.addView(inputs[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getTitle())
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] values = new String[inputs.length];
                        for (int i = 0; i < inputs.length; i++) {
                            // An empty or all-space field gives an empty string rather than null,
                            // and onSubmit still runs.
                            values[i] = inputs[i].getText().toString().trim();
                        }
                        // The AlertDialog closes once this listener returns, so onSubmit cannot
                        // keep it open when an input is rejected.
                        onSubmit(values);
                    }
                })
                .create();
    }

    /**
     * Shows the server's message on failure and the given text on success.
     */
    protected static class ToastCallback implements ApiCallback<Void> {

        private final String successMsg;

        public ToastCallback(String successMsg) {
            this.successMsg = successMsg;
        }

        @Override
        public void onFailure(int code, String msg) {
            // Shows the server's message as given; the code is not displayed.
            ToastUtil.show(msg);
        }

        @Override
        public void onSuccess(Void data) {
            ToastUtil.show(successMsg);
        }
    }
}
