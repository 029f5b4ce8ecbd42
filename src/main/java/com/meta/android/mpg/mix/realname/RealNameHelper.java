/*
 * Collects a name and an ID number in a two-field input dialog and sends them to RealNameManager
 * for verification. The static factory stores the result callback and an optional dismiss listener
 * on the new fragment before showing it. On submit, the manager's answer is first shown as a toast
 * and then passed to the callback. Dismissing the dialog notifies the listener after the base
 * fragment's own handling.
 */
package com.meta.android.mpg.mix.realname;

import android.app.FragmentManager;
import android.content.DialogInterface;

import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.internal.feature.realname.RealNameManager;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.mix.dialog.InputDialogFragment;
import com.meta.android.mpg.mix.util.ToastUtil;

/**
 * The name + ID dialog that verifies the current account and hands the result back.
 */
public class RealNameHelper extends InputDialogFragment {

    public interface RealNameCallback {
        void onRealNameResult(RealNameResult result);
    }

    private RealNameCallback callback;
    private DialogInterface.OnDismissListener dismissListener;

    public static void showRealNameDialog(FragmentManager fragmentManager, String from,
                                          RealNameCallback callback, DialogInterface.OnDismissListener dismissListener) {
        RealNameHelper dialog = new RealNameHelper();
        dialog.callback = callback;
        dialog.dismissListener = dismissListener;
        // The tag passed to show is the caller's from string, so dialogs opened from different
        // places carry different tags.
        dialog.show(fragmentManager, from);
    }

    @Override
    protected String getTitle() {
        return "实名认证";
    }

    @Override
    protected String[] getHints() {
        return new String[]{"请输入真实姓名", "请输入身份证号"};
    }

    @Override
    protected void onSubmit(String[] values) {
        // authenticate receives the second field before the first: values[1], under the second
        // hint, and then values[0], under the first.
        RealNameManager.getInstance().authenticate(values[1], values[0], new RealNameAuthenticationCallback() {
            @Override
            public void realNameAuthenticationResult(RealNameResult result) {
                ToastUtil.show(result.getReturnMsg());
                callback.onRealNameResult(result);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
