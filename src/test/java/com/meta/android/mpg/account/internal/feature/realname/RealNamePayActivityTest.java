/*
 * Robolectric tests of the real-name screen: each test fills the name and ID fields, presses the
 * submit view, and checks the resulting toast, dialog, account flag or launched activity. Views
 * are found by resource name through ResourceUtil. setUp gives every test an SDK context, a fresh
 * account and a started activity.
 */
package com.meta.android.mpg.account.internal.feature.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.web.MpgWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNamePayActivityTest {

    // synthetic; its last digit is the computed check digit
    private static final String ID = "110101200001011232";

    private RealNamePayActivity activity;

    @Before
    public void setUp() {
        MetaApi.init(RuntimeEnvironment.getApplication());
        // A fresh account per test keeps one test's verification from leaking into the next.
        AccountManager.getInstance().setCurrentUser(new AccountInfo());
        activity = Robolectric.setupActivity(RealNamePayActivity.class);
    }

    private View find(String name) {
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    private String submit(String name, String id) {
        ((EditText) find("etIdentifyRealName")).setText(name);
        ((EditText) find("etIdentifyNumber")).setText(id);
        find("tvStartIdentifyCertification").performClick();
        // Idling the main looper runs work the click posted, so the toast and dialog exist before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validInputShowsSuccessDialog() {
        submit("张三", ID);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) shadowOf(dialog).getView()).getText().toString();
        assertEquals("实名认证成功\n您已完成实名认证，可以继续支付", text);
        assertTrue(AccountManager.getInstance().getCurrentUser().realNamed);

        // Pressing the positive button must finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badCheckDigitShowsFailureToast() {
        // This ID differs from ID only in its last digit, so the rejection comes from the check
        // digit, not from the length or the name.
        assertEquals("实名认证失败", submit("张三", "110101200001011233"));
        assertFalse(AccountManager.getInstance().getCurrentUser().realNamed);
    }

    @Test
    public void inputChecks() {
        // Checked in order: a name of only spaces counts as missing, one character is too short,
        // and a 14-digit ID is below the 15-18 range.
        assertEquals("请输入姓名和身份证号", submit("  ", ID));
        assertEquals("姓名应为2-15个字", submit("张", ID));
        assertEquals("身份证号应为15-18位", submit("张三", "11010120000101"));
    }

    @Test
    public void noticeLinkOpensWebPage() {
        find("tvIdentifyNeedKnowledge").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MpgWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://webcdn.example/app/userAgreement/certification.html",
                intent.getStringExtra(MpgWebActivity.EXTRA_URL));
    }
}
