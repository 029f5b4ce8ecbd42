/*
 * Full-screen-dialog style activity that collects a real name and an ID number before payment,
 * checks their lengths locally, and sends them through RealNameManager for verification. onCreate
 * inflates the layout, sizes the window and wires the listeners in initViews; tapping the start
 * view validates input and calls requestRealNameAuth, whose callback either shows a non-cancelable
 * success dialog that closes the activity or shows a failure toast. resizeWindow runs again on
 * each configuration change so the window width follows orientation.
 */
package com.meta.android.mpg.account.internal.feature.realname;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import sdk.core.base.common.support.analytics.EventTracker;
import sdk.core.base.common.support.dialog.BaseDialog;
import sdk.core.base.common.support.dialog.SimpleDialog;
import sdk.core.base.common.support.util.LogUtil;
import sdk.core.base.common.support.util.ScreenUtil;
import sdk.core.base.common.support.util.SpanHelper;
import sdk.core.base.common.support.util.ToastUtil;

import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.web.MpgWebActivity;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.foundation.internal.ResourceUtil;

public class RealNamePayActivity extends Activity {

    private static final String TAG = RealNamePayActivity.class.getSimpleName();

    private ImageButton backButton;
    private TextView needKnowledgeView, startCertificationView;
    private EditText nameInput, idNumberInput;

    /**
     * A null context is silently ignored; when the caller is not an Activity,
     * FLAG_ACTIVITY_NEW_TASK is added because Android requires a new task to start an activity
     * from a non-activity context.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RealNamePayActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds a two-line message from the success and already-authenticated strings and shows it in
     * a dialog that cannot be dismissed by back or an outside touch, so the positive button is the
     * usual way out.
     */
    private void showSuccessDialog(RealNameResult result) {
        SpanHelper.Builder builder = new SpanHelper.Builder();
        builder.append(ResourceUtil.getString(this, "mpg_auth_success")
                + "\n");
        builder.append(ResourceUtil.getString(this, "mpg_already_auth"));
        builder.setColor("#AAAAAA");

        Spannable msg = builder.build();

        SimpleDialog.Builder dialogBuilder = SimpleDialog.builder(this);
        dialogBuilder.setIcon("icon_dialog_success");
        dialogBuilder.setMessage(msg);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(false);
        // Both this click handler and onDismiss below call finish, so the activity closes
        // whichever path ends the dialog.
        dialogBuilder.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SimpleDialog realNameDialog = dialogBuilder.build();
        realNameDialog.setDialogListener(new BaseDialog.Listener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onViewCreated(View v, BaseDialog customDialog) {

            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        realNameDialog.show(getFragmentManager());

    }

    /**
     * Note the argument order: authenticate receives the ID number first and the name second, the
     * reverse of this method's parameters.
     */
    private void requestRealNameAuth(final String realName, final String idNumber) {
        RealNameManager.getInstance()
                .authenticate(idNumber, realName,
                        new RealNameAuthenticationCallback() {
                            @Override
                            public void realNameAuthenticationResult(RealNameResult result) {
                                // A null result produces no toast, log or dialog, so the form
                                // simply stays open.
                                if (result != null) {
                                    LogUtil.debug(TAG, result.getReturnCode(), result.getReturnMsg());

                                    // Both return codes 200 and 500 are treated as success; every
                                    // other code logs a failure event with the server message and
                                    // shows a generic failure toast rather than that message.
                                    if (result.getReturnCode()
                                            == 200 || result.getReturnCode() == 500) {
                                        //实名认证成功
                                        EventTracker.trackRealNameSuccess(
                                                "支付环境实名认证弹窗");
                                        showSuccessDialog(result);
                                    } else {
                                        EventTracker.trackRealNameFailed(
                                                result.getReturnMsg(),
                                                "支付环境实名认证弹窗");
                                        ToastUtil.show(RealNamePayActivity.this, ResourceUtil.getString(
                                                RealNamePayActivity.this, "mpg_auth_failed"));
                                    }
                                }
                            }
                        });
    }

    /**
     * Landscape uses element [1] of the screen size as the width, while portrait uses 90% of
     * element [0]; for example a portrait value of 1080 gives (int)(1080 * 0.9f) = 972. Height
     * always wraps content.
     */
    private void resizeWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int windowWidth = ScreenUtil.getScreenSize(this)[0];
        int windowHeight = ScreenUtil.getScreenSize(this)[1];
        boolean land =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        lp.width = land ? windowHeight : (int) (windowWidth * 0.9f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Views are looked up by resource name through ResourceUtil rather than generated R ids, so
     * the layout must define each of these ids or the listener calls below will throw on a null
     * view.
     */
    private void initViews() {
        backButton = findViewById(ResourceUtil.getId(this, "ibBack"));
        needKnowledgeView =
                findViewById(ResourceUtil.getId(this, "tvIdentifyNeedKnowledge"));
        startCertificationView =
                findViewById(ResourceUtil.getId(this, "tvStartIdentifyCertification"));
        nameInput = findViewById(ResourceUtil.getId(this, "etIdentifyRealName"));
        idNumberInput = findViewById(ResourceUtil.getId(this, "etIdentifyNumber"));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        needKnowledgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MpgWebActivity.start(RealNamePayActivity.this,
                        "http://webcdn.example/app/userAgreement/certification.html",
                        ResourceUtil.getString(RealNamePayActivity.this,
                        "mpg_real_name_notice"));
            }
        });

        startCertificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed before validation, so leading or trailing spaces neither
                // count toward the length limits nor reach the server.
                final String realName = nameInput.getText().toString().trim();
                final String id = idNumberInput.getText().toString().trim();

                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(id)) {
                    ToastUtil.show(RealNamePayActivity.this, ResourceUtil.getString(
                            RealNamePayActivity.this, "mpg_error_name_no_input"));
                    return;
                }

                // The name must be 2 to 15 characters after trimming; one check and message cover
                // both too short and too long.
                if (realName.length() < 2 || realName.length() > 15) {
                    ToastUtil.show(RealNamePayActivity.this, ResourceUtil.getString(
                            RealNamePayActivity.this, "mpg_error_name_too_short"));
                    return;
                }

                // The ID must be 15 to 18 characters, so 16 passes while 14 or 19 is rejected; no
                // character or checksum validation is done here.
                if (id.length() < 15 || id.length() > 18) {
                    ToastUtil.show(RealNamePayActivity.this, ResourceUtil.getString(
                            RealNamePayActivity.this, "mpg_error_no_too_short"));
                    return;
                }

                requestRealNameAuth(realName, id);
            }
        });

    }

    /**
     * Reached only when the system delivers the change to this activity instead of recreating it;
     * recomputing the window keeps the width matched to the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.info("onConfigurationChanged", "config=" + newConfig.orientation);
        resizeWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before resizeWindow and initViews, since initViews looks up views
        // in it.
        setContentView(ResourceUtil.getLayout(this, "mpg_account_activity_real_name_pay"));

        resizeWindow();
        initViews();
        EventTracker.trackRealNamePayShown();
    }
}
