/*
 * Base DialogFragment that forwards cancel and dismiss to an optional Listener after the
 * framework's own handling. Subclasses call the listener's other methods themselves, as
 * SimpleDialog does with onConfirm. show(manager) tags the fragment with the runtime class's
 * simple name, such as SimpleDialog.
 */
package sdk.core.base.common.support.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.view.View;

public class BaseDialog extends DialogFragment {

    public interface Listener {
        void onShow();

        void onConfirm();

        void onCancel();

        void onViewCreated(View v, BaseDialog customDialog);

        void onDismiss(DialogInterface dialog);
    }

    /**
     * May be null; every call site checks before use.
     */
    protected Listener listener;

    public void setDialogListener(Listener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
