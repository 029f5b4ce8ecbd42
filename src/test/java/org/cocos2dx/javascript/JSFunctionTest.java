/*
 * Drives JSFunction.jscalljava with JSON requests inside a Robolectric-launched AppActivity and
 * checks what the game would see: the last script handed to Cocos2dxJavascriptJavaBridge, read
 * back from the log, and the latest toast. Every request is followed by idling the main looper so
 * posted callbacks run before asserting. The pay tests reach the pay page through WebPayChannel's
 * private webView, follow a weixin redirect, then pause and resume the activity as a trip to the
 * payment app would, before checking the outcome.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.api.PayApi;
import com.meta.android.mpg.mix.webpay.WebPayChannel;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JSFunctionTest {

    private ActivityController<AppActivity> controller;

    @Before
    public void launch() {
        // setup() creates, starts and resumes the activity before any call; the controller is kept
        // so the pay tests can pause and resume it later.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static String lastScript() {
        // evalString logs every script under this tag, so the newest entry is the last script
        // sent; null means none was sent since the last ShadowLog.clear().
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static void idle() {
        // Advances the main looper by 3 seconds, running every task posted or delayed up to then;
        // anything delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void loginCallsBackWithSignedInUser() {
        JSFunction.jscalljava("{\"func\":\"login\"}");
        idle();

        // Each login makes a new guest with run-time ids, so the expected values come from the
        // current user rather than constants.
        AccountInfo user = AccountManager.getInstance().getCurrentUser();
        assertTrue(lastScript().startsWith("jsbcallbacklogin('" + user.account + "','"));
        assertTrue(lastScript().endsWith("','" + user.nickname + "','')"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoRewardsOrFailsWithoutAdId() {
        // Ad id 1001 is non-zero, so the ad shows, rewards and closes at once, giving
        // jsbcallbackgame(0).
        assertEquals("{\"func\":\"video\"}", JSFunction.jscalljava("{\"func\":\"video\",\"adid\":1001}"));
        idle();
        assertEquals("jsbcallbackgame(0)", lastScript());

        // Clearing the log makes the null below prove that this call sent no script at all.
        ShadowLog.clear();
        JSFunction.jscalljava("{\"func\":\"video\"}");
        idle();
        assertEquals(null, lastScript());
        assertEquals("视频加载错误，请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    private ShadowWebView startPay(String cpOrderId) throws Exception {
        JSFunction.jscalljava("{\"func\":\"pay\",\"cpOrderId\":\"" + cpOrderId
                + "\",\"pCode\":\"gem10\",\"pName\":\"10 gems\",\"price\":600}");
        idle();
        // The field is private; reading it by reflection yields the page the latest pay request
        // created.
        Field field = WebPayChannel.class.getDeclaredField("webView");
        field.setAccessible(true);
        return shadowOf((WebView) field.get(WebPayChannel.instance()));
    }

    @Test
    public void newPayAndReleaseDestroyTheOldPage() throws Exception {
        ShadowWebView first = startPay("order-1");
        ShadowWebView second = startPay("order-2");
        // Starting a second payment destroys the page left by the first.
        assertTrue(first.wasDestroyCalled());
        WebPayChannel.instance().release();
        assertTrue(second.wasDestroyCalled());
    }

    private void openWeixinAndComeBack(ShadowWebView page) {
        // The view argument is null; only the URL matters to the client here.
        page.getWebViewClient().shouldOverrideUrlLoading(null, "weixin://wap/pay?prepayid=1");
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", intent.getDataString());
        controller.pause().resume();
        idle();
    }

    @Test
    public void unpaidOrderFailsAfterPolling() throws Exception {
        ShadowWebView page = startPay("order-1");
        assertTrue(page.getLastLoadedUrl().startsWith("http://localhost/pay?orderId="));
        assertEquals("http://localhost", page.getLastAdditionalHttpHeaders().get("Referer"));

        openWeixinAndComeBack(page);

        // Nothing marks the order paid, so the query answers unpaid: a failure toast and no
        // callback script.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastScript());
    }

    @Test
    public void paidOrderCallsBackWithEscapedOrderId() throws Exception {
        // The apostrophe checks escaping: the id lands inside a single-quoted JS string as
        // it\'s-1.
        ShadowWebView page = startPay("it's-1");
        String url = page.getLastLoadedUrl();
        // The text between the first '=' and the first '&' is the order id, e.g.
        // "...?orderId=abc&amount=600" gives "abc".
        PayApi.getInstance().markPaid(url.substring(url.indexOf('=') + 1, url.indexOf('&')));

        openWeixinAndComeBack(page);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("jsbcallbackpay('it\\'s-1')", lastScript());
    }
}
