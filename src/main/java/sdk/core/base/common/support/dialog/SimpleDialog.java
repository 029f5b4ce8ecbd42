/*
 * Shows a one-button alert whose content is a centered TextView, with an optional drawable above
 * the message. The Builder collects the icon name, message, button text, click handler and flags.
 * build hands the builder itself to a new SimpleDialog, which reads it only when onCreateDialog
 * runs. Builder changes made before the dialog is created therefore still take effect, except
 * cancelable, which build applies at once.
 */
package sdk.core.base.common.support.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meta.android.mpg.foundation.internal.ResourceUtil;

public class SimpleDialog extends BaseDialog {

    private Builder builder;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Builder b = builder;
        TextView view = new TextView(b.context);
        // 24dp converted to pixels: at density 2.0, pad is 48, giving 48 px on the top and sides,
        // none at the bottom, and 24 px between icon and text.
        int pad = (int) (24 * b.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, 0);
        view.setCompoundDrawablePadding(pad / 2);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(0,
                ResourceUtil.getIdentifier(b.context, b.icon, "drawable"), 0, 0);
        view.setText(b.message);
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setView(view)
                .setPositiveButton(b.positiveText == null ? "确定" : b.positiveText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                // The optional BaseDialog listener hears the confirm first; then
                                // the builder's handler receives the positive button view itself.
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                                b.positiveListener.onClick(((AlertDialog) d).getButton(which));
                            }
                        })
                .create();
        // Outside-touch cancel is set on the dialog here, while plain cancelability was already
        // set on the fragment in build.
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        return dialog;
    }

    public static class Builder {

        private final Context context;
        private String icon;
        private CharSequence message;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private String positiveText;
        private View.OnClickListener positiveListener;

        Builder(Context context) {
            this.context = context;
        }

        public void setIcon(String drawableName) {
            icon = drawableName;
        }

        public void setMessage(CharSequence message) {
            this.message = message;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }

        public void setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        public SimpleDialog build() {
            SimpleDialog dialog = new SimpleDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
