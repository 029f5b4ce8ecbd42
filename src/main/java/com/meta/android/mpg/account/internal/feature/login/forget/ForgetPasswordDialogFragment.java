/*
 * A one-field dialog that sends a new password for the current account to the server and shows the
 * outcome as a toast through ToastCallback.
 */
package com.meta.android.mpg.account.internal.feature.login.forget;

import android.app.FragmentManager;

import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.api.AccountApi;
import com.meta.android.mpg.mix.dialog.InputDialogFragment;

public class ForgetPasswordDialogFragment extends InputDialogFragment {

    public static void show(FragmentManager fragmentManager, boolean fromUserCenter) {
        new ForgetPasswordDialogFragment().show(fragmentManager, "forget_password");
    }

    @Override
    protected String getTitle() {
        return "修改密码";
    }

    @Override
    protected String[] getHints() {
        return new String[]{"请输入6-16位新密码"};
    }

    @Override
    protected void onSubmit(String[] values) {
        // The account is read when confirm is pressed. values[0] is the trimmed text of the single
        // field, and the length named in the hint is not checked here before sending.
        AccountApi.getInstance().changePassword(AccountManager.getInstance().getCurrentUser().account,
                values[0], new ToastCallback("密码修改成功"));
    }
}
