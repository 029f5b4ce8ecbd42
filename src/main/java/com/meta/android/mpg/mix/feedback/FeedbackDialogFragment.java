/*
 * A one-field dialog that sends feedback text to the server under the current account, tagged with
 * the type given to newInstance, and shows the outcome as a toast.
 */
package com.meta.android.mpg.mix.feedback;

import android.os.Bundle;

import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.api.AccountApi;
import com.meta.android.mpg.mix.dialog.InputDialogFragment;

public class FeedbackDialogFragment extends InputDialogFragment {

    public static FeedbackDialogFragment newInstance(String type) {
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so onSubmit can read the type when confirm is pressed.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return "问题反馈";
    }

    @Override
    protected String[] getHints() {
        return new String[]{"请描述您遇到的问题"};
    }

    @Override
    protected void onSubmit(String[] values) {
        // The account is read when confirm is pressed, so the feedback goes under whichever user
        // is current at that moment.
        AccountApi.getInstance().feedback(AccountManager.getInstance().getCurrentUser().account,
                getArguments().getString("type"), values[0], new ToastCallback("感谢您的反馈"));
    }
}
