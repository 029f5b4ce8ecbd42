/*
 * A one-field dialog that binds a phone number to the current account, or changes the one already
 * bound. The bound flag given to show is kept in the arguments and affects only the title. When
 * the server reports success, the number is written into the current AccountInfo, a toast is shown
 * and event 1004 is dispatched.
 */
package com.meta.android.mpg.assistant.feature.bind;

import android.app.FragmentManager;
import android.os.Bundle;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.api.AccountApi;
import com.meta.android.mpg.mix.dialog.InputDialogFragment;
import com.meta.android.mpg.mix.event.Event;
import com.meta.android.mpg.mix.event.EventDispatcher;

public class BindPhoneDialogFragment extends InputDialogFragment {

    public static void show(FragmentManager fragmentManager, boolean bound, String from) {
        BindPhoneDialogFragment fragment = new BindPhoneDialogFragment();
        Bundle args = new Bundle();
        // Arguments survive the system recreating the fragment, so getTitle can still read the
        // flag afterwards.
        args.putBoolean("bound", bound);
        args.putString("from", from);
        fragment.setArguments(args);
        fragment.show(fragmentManager, "bind_phone");
    }

    @Override
    protected String getTitle() {
        return getArguments().getBoolean("bound") ? "修改绑定手机号" : "绑定手机号";
    }

    @Override
    protected String[] getHints() {
        return new String[]{"请输入手机号"};
    }

    @Override
    protected void onSubmit(String[] values) {
        final String phone = values[0];
        // The object is captured here, so the reply writes the phone into this account even if the
        // current user has been replaced by then.
        final AccountInfo user = AccountManager.getInstance().getCurrentUser();
        AccountApi.getInstance().bindPhone(user.account, phone, new ToastCallback("手机号绑定成功") {
            @Override
            public void onSuccess(Void data) {
                // The number is set before the toast and the event, so listeners of 1004 already
                // see it.
                user.phone = phone;
                super.onSuccess(data);
                EventDispatcher.getInstance().dispatch(new Event(1004));
            }
        });
    }
}
