package com.meta.android.mpg.mix.webpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meta.android.mpg.mix.api.PayApi;
import com.meta.android.mpg.mix.callback.ApiCallback;
import com.meta.android.mpg.mix.lifecycle.ActivityLifecycleManager;
import com.meta.android.mpg.mix.lifecycle.SimpleActivityLifecycleCallbacks;
import com.meta.android.mpg.mix.model.PayOrder;
import com.meta.android.mpg.mix.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class WebPayChannel implements PayChannel {
    private static final String LOG_TAG = "sg4s4";


    /**
     * Recreated on each startPay call, and destroyed there and in release().
     */
    private WebView webView;

    private String orderId;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts poll queries for the current order and scales the poll delay. startPay and
     * stopPolling reset it to 0.
     */
    private int retryCount;
    private PayResultListener callback;


    private WebPayChannel() {
    }

    /**
     * Trace when every query returns false: the resume query schedules this after 0 ms and it runs
     * query 1. Later runs come after 400 ms (query 2) and 800 ms (query 3). After 1200 ms it sees
     * retryCount 3 and reports failure code 8 without querying.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.log("执行轮询——" + retryCount);
            if (retryCount >= 3) {
                if (callback != null) {
                    callback.onPayResult(false, 8, "支付失败或支付中");
                }
                stopPolling();
                return;
            }
            retryCount++;
            queryOrder();
        }
    };

    /**
     * Resets the per-order state before loading. Any earlier WebView is destroyed first, so only
     * one payment page is live.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void startPay(final Activity activity, final String url, final String referer, final String orderId) {
        this.orderId = orderId;
        retryCount = 0;
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(activity);
        LogUtil.logWithTag(LOG_TAG, "startPay", url, referer, orderId);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegates to the String overload so that both callback paths handle links the
                // same way.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logWithTag(LOG_TAG, url);
                // A WebView cannot load the payment app link, so it goes to the system as
                // ACTION_VIEW and resumeCallback waits for the user to return. startActivity
                // throws ActivityNotFoundException if no app handles the link.
                if (url.startsWith("weixin://wap/pay?")) {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    ActivityLifecycleManager.getInstance().addCallback(resumeCallback);
                    return true;
                }
                // Every other navigation is reloaded in this view so that it keeps sending referer
                // as the Referer header.
                Map<String, String> extraHeaders = new HashMap<>(1);
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);
                return true;
            }
        });

        Map<String, String> extraHeaders = new HashMap<>(1);
        extraHeaders.put("Referer", referer);
        webView.loadUrl(url, extraHeaders);
    }

    /**
     * Runs on the first activity resume after the external app is opened. It then unregisters
     * itself, so later resumes do not query again.
     */
    private final SimpleActivityLifecycleCallbacks resumeCallback = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            LogUtil.logWithTag(LOG_TAG, "come back");
            queryOrder();
            ActivityLifecycleManager.getInstance().removeCallback(resumeCallback);
        }
    };

    /**
     * 查询订单状态
     */
    private void queryOrder() {
        LogUtil.log("执行订单查询操作_" + retryCount);
        // True reports success and stops polling, and false schedules another poll. A failed
        // request reports failure with the server's message and schedules no further poll.
        PayApi.getInstance().queryPayResult(orderId, new ApiCallback<Boolean>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onPayResult(false, 8, errMsg);
                }
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    if (callback != null) {
                        callback.onPayResult(true, 0, "支付成功");
                    }
                    stopPolling();
                } else {
                    schedulePoll();
                }
            }
        });
    }

    /**
     * Resetting retryCount gives the next order a zero first delay. Removing pollTask cancels any
     * poll still pending.
     */
    private void stopPolling() {
        retryCount = 0;
        handler.removeCallbacks(pollTask);
    }

    public static WebPayChannel instance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * The singleton keeps the latest payment's WebView, tied to its Activity, until release().
         */
        @SuppressLint("StaticFieldLeak")
        private static final WebPayChannel instance = new WebPayChannel();
    }


    /**
     * Stops polling and then destroys the WebView. The listener and order id stay set.
     */
    @Override
    public void release() {
        stopPolling();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    private void schedulePoll() {
        // The delay grows linearly with retryCount, so a retryCount of 2 gives 800 ms.
        final int due = 400 * retryCount;
        LogUtil.log("开始轮询次数--" + (retryCount) +","+due);
        handler.postDelayed(pollTask, due);
    }

    /**
     * request.payMethod must be non-null, because its url and referer drive the load. The listener
     * replaces any earlier one.
     */
    @Override
    public void pay(final Activity activity, PayOrder request, PayResultListener callback) {
        this.callback = callback;
        PayOrder.PayMethod method = request.payMethod;
        startPay(activity, method.url, method.referer, request.orderId);
    }


}
