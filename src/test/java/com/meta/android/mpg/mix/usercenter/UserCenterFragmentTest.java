/*
 * Robolectric tests of the user-center panel. showPanel starts AppActivity and attaches a
 * FloatingHostFragment whose child fragment is the panel. The tests then press grid items and
 * dialog buttons and check item titles, toasts, clipboard text, red dots, log lines and process
 * kills. Grid positions follow UserCenterPresenter's list: 0 password, 1 phone, 2 real name, 4
 * feedback, 5 recording, 6 messages, 8 reward ads. Every tap idles the main looper so posted work
 * finishes before assertions.
 */
package com.meta.android.mpg.mix.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.assistant.feature.record.ScreenRecorder;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.floating.FloatingHostFragment;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.JSFunction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * Static, so it keeps rising across tests and each tap sees a later time than any earlier one.
     */
    private static long clock;
    private AppActivity activity;
    private FloatingHostFragment host = new FloatingHostFragment();

    private void showPanel() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // commitNow attaches the host synchronously, so its views exist when idle runs their
        // posted work.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(String id) {
        return activity.findViewById(ResourceUtil.getId(id));
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    // Moves the clock past the click debounce, whose last time outlives a test. item: grid position.
    private void tap(View v, int item) {
        SystemClock.setCurrentTimeMillis(clock += 60000);
        GridView grid = view("grid_view");
        if (v == null) {
            // With no view, the grid item at that position is clicked, the position also serving
            // as id; with a view, item is ignored, so callers pass 0.
            grid.performItemClick(grid.getChildAt(item), item, item);
        } else {
            v.performClick();
        }
        idle();
    }

    private int dot(int item) {
        return ((GridView) view("grid_view")).getChildAt(item).findViewById(ResourceUtil.getId("iv_red_dot")).getVisibility();
    }

    private void answer(int code, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // Delivers code and data as the result of the last activity started for result; -1 is
        // Activity.RESULT_OK.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, code, data);
        idle();
    }

    private String hostLog() {
        // Tests look for substrings such as onExit in everything the host logged under its tag.
        return ShadowLog.getLogsForTag(FloatingHostFragment.TAG).toString();
    }

    @Test
    public void panelShowsUserCopiesAndSwitchesOrExits() {
        showPanel();
        JSFunction.jscalljava("{\"func\":\"login\"}");
        idle();
        AccountInfo user = AccountManager.getInstance().getCurrentUser();
        assertEquals(user.nickname, text("tv_name"));
        assertEquals("账号：" + user.account, text("tv_account"));

        tap(view("tv_account"), 0);
        assertEquals(user.account, activity.getSystemService(ClipboardManager.class).getPrimaryClip()
                .getItemAt(0).getText());

        tap(view("tv_switch_account"), 0);
        assertNotEquals(user.nickname, text("tv_name"));
        assertEquals(AccountManager.getInstance().getCurrentUser().nickname, text("tv_name"));

        // Turning off the mpg_account_switchable meta-data makes the same button exit instead of
        // switching.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putBoolean("mpg_account_switchable", false);
        tap(view("tv_switch_account"), 0);
        assertTrue(hostLog().contains("onExit"));
        // ShadowProcess records the kill rather than ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String title(int item) {
        return ((UserCenterPresenter.UserCenterItem) ((GridView) view("grid_view")).getItemAtPosition(item)).title;
    }

    private void submit(String... values) {
        for (int i = 0; i < values.length; i++) {
            ((TextView) dialog().findViewById(i == 0 ? android.R.id.text1 : android.R.id.text2)).setText(values[i]);
        }
        tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE), 0);
    }

    @Test
    public void bindPhoneThenChangePasswordAndRefusals() {
        showPanel();
        // With no phone bound, the password item first shows a notice dialog, which the negative
        // button closes.
        tap(null, 0);
        assertEquals("温馨提示", shadowOf(dialog()).getTitle());
        tap(dialog().getButton(AlertDialog.BUTTON_NEGATIVE), 0);
        assertTrue(!dialog().isShowing());

        tap(null, 1);
        submit("12345");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        tap(null, 1);
        submit("13800138000");
        // A valid number binds the phone, and the item title switches to changing the bound
        // number.
        assertEquals("修改绑定手机号", title(1));

        // Once a phone is bound, the password item opens the password dialog directly.
        tap(null, 0);
        assertEquals("修改密码", shadowOf(dialog()).getTitle());
        submit("123");
        assertEquals("密码需为6-16位", ShadowToast.getTextOfLatestToast());
        tap(null, 4);
        submit(" ");
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goRealNameTurnsItemIntoViewRealName() {
        showPanel();
        assertEquals("去实名", title(2));
        tap(null, 2);
        submit("张三", "110101200001011232");
        assertEquals("查看实名", title(2));
    }

    @Test
    public void rewardAdSwitchOffBlocksVideoAd() {
        showPanel();
        tap(null, 8);
        // Confirming turns reward ads off, so the item offers to turn them on and a video ad
        // request from the bridge fails with a toast.
        tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE), 0);
        assertEquals("打开激励广告", title(8));
        JSFunction.jscalljava("{\"func\":\"video\",\"adid\":1001}");
        idle();
        assertEquals("视频加载错误，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redDotOnMessageItemOnlyAndTapTellsHost() {
        showPanel();
        ((UserCenterFragment) host.getChildFragmentManager().getFragments().get(0)).setRedDot(true);
        idle();
        // Only position 6, the message item, gets the dot; position 5 stays without it.
        assertEquals(View.VISIBLE, dot(6));
        assertEquals(View.GONE, dot(5));
        tap(null, 6);
        assertEquals(View.GONE, dot(6));
        // Tapping the message item clears its dot and makes the host log sendMessage with 3.
        assertTrue(hostLog().contains("sendMessage 3"));
    }

    @Test
    public void recordNeedsPermissionsThenConsent() {
        showPanel();
        tap(null, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // RESULT_OK with no data while audio permission is missing ends in the permission toast.
        answer(-1, null);
        assertEquals("未开启录音、存储权限，无法进行屏幕录制", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // With permission granted, the next tap's request is answered directly, with no dialog
        // button pressed.
        tap(null, 5);
        // The consent carries the system's projection binder, which Robolectric does not provide.
        Bundle token = new Bundle();
        token.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        answer(-1, new Intent().putExtras(token));
        assertTrue(ScreenRecorder.isRecording());
        // A third tap while recording only shows a toast that recording is under way.
        tap(null, 5);
        assertEquals("正在录制中,请先结束录制", ShadowToast.getTextOfLatestToast());
    }
}
