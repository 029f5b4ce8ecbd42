/*
 * Bridges calls from the game's JavaScript to the platform SDK for login, payment and ads, and
 * reports results back to JavaScript. jscalljava parses a JSON request, posts the matching action
 * to mRunnableHandler and returns at once, so callers learn only that the request was accepted.
 * SDK callbacks send results to JavaScript through runOnGLThread, building the script text from
 * values passed through escapeJs. init must run before jscalljava, because every posted action
 * goes through the handler it creates.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.payment.callback.PayResultCallback;
import com.meta.android.mpg.payment.model.PayInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JSFunction {

    public static final String TAG = "HTKJAPP";
    /**
     * Created by init. Its Looper thread runs the SDK calls posted from jscalljava and the video
     * failure toast.
     */
    private static Handler mRunnableHandler;

    public static final String CP_ID = "YOUR_CP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Holds the last order id handed to pay. The success callback reads it when it fires, so it
     * reports the most recently started order.
     */
    private static String cpOrderId = "";

    public static boolean isInitSuccess = false;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
     * thread that has one.
     */
    public static void init() {
        mRunnableHandler = new Handler();
    }

    /**
     * Dispatches on "func", ignoring case, and returns {"func": name} for the four posted actions.
     * An unrecognized func returns "{}". Integer fields read with getIntValue become 0 when the
     * key is absent.
     */
    public static String jscalljava(String param){
        final JSONObject ret = new JSONObject();

        JSONObject json = JSONObject.parseObject(param);

        String func = json.getString("func");
        if ("video".equalsIgnoreCase(func)){
            ret.put("func",func);
            final int adId = json.getIntValue("adid");
            Log.d(TAG,"jscalljava video "+adId);

            // The work is posted rather than run inline, so the SDK call runs on the thread init
            // was called on rather than on the caller's thread.
            mRunnableHandler.post(new Runnable() {
                @Override
                public void run() {
                    JSFunction.showVideo(adId);
                }
            });

            return JSONObject.toJSONString(ret);
        } else if ("login".equalsIgnoreCase(func)){
            ret.put("func",func);
            mRunnableHandler.post(new Runnable() {
                @Override
                public void run() {
                    JSFunction.login();
                }
            });
            return JSONObject.toJSONString(ret);
        }else if ("chaping".equalsIgnoreCase(func)){
            ret.put("func",func);
            final int pos = json.getIntValue("pos");
            mRunnableHandler.post(new Runnable() {
                @Override
                public void run() {
                    JSFunction.showChaping(pos);
                }
            });
            return JSONObject.toJSONString(ret);
        }else if ("pay".equalsIgnoreCase(func)){
            ret.put("func",func);
            final String orderId = json.getString("cpOrderId");
            final String pCode = json.getString("pCode");
            final String pName = json.getString("pName");
            final int price = json.getIntValue("price");
            mRunnableHandler.post(new Runnable() {
                @Override
                public void run() {
                    JSFunction.pay(orderId,pCode,pName,price);
                }
            });
            return JSONObject.toJSONString(ret);
        }else if ("exit".equalsIgnoreCase(func)){
            // Kills the process immediately, so the return below is never reached in this case.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        return JSONObject.toJSONString(ret);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        // Null passes through, so the concatenation below puts the text null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first. Doing it after the quote step would turn an added \' into
        // \\', which ends the literal early. Example: it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    static void login(){
        // Calls the SDK with the current Cocos2dx activity. On success the four user fields reach
        // jsbcallbacklogin as quoted strings; on failure jsbcallbackloginfail runs with no
        // arguments.
        MetaApi.login((Activity) Cocos2dxActivity.getContext(), new LoginResultCallback() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                Toast.makeText(Cocos2dxActivity.getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                // Each field is escaped because it is spliced into a single-quoted JavaScript call
                // below.
                final String uid = escapeJs(userInfo.uid);
                final String sid = escapeJs(userInfo.sid);
                final String userName = escapeJs(userInfo.userName);
                final String userIcon = escapeJs(userInfo.userIcon);

                ((AppActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsbcallbacklogin('"+uid+"','"+sid+"','"+userName+"','"+userIcon+"')");
                    }
                });

            }

            @Override
            public void loginFail(int code, String msg) {
                Toast.makeText(Cocos2dxActivity.getContext(), "登录失败", Toast.LENGTH_SHORT).show();
                ((AppActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsbcallbackloginfail()");
                    }
                });
            }
        });
    }

    /**
     * Stores the order id in the static field before paying, then builds a single-unit PayInfo and
     * calls the SDK.
     */
    static void pay(String cpOrderId, String pCode, String pName, int price){
        JSFunction.cpOrderId = cpOrderId;
        // Example: pCode "gem10" gives cpExtra "extra_gem10".
        String cpExtra = String.format("extra_%s", pCode);
        PayInfo payInfo = new PayInfo.Builder()
                .setCpOrderId(cpOrderId)
                .setProductCode(pCode)
                .setProductName(pName)
                .setPrice(price)
                .setProductCount(1)
                .setCpExtra(cpExtra)
                .build();
        MetaApi.pay((Activity) Cocos2dxActivity.getContext(), payInfo, new PayResultCallback() {
            @Override
            public void onPayResult(int code, String msg) {
                // Only code 0 counts as success and triggers jsbcallbackpay. Any other code shows
                // a failure toast and sends nothing to JavaScript.
                if (code == 0) {
                    Toast.makeText(Cocos2dxActivity.getContext(), "支付成功", Toast.LENGTH_SHORT).show();

                    ((AppActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the static field at callback time, not the method's parameter.
                            Cocos2dxJavascriptJavaBridge.evalString("jsbcallbackpay('"+escapeJs(JSFunction.cpOrderId)+"')");
                        }
                    });

                } else {
                    Toast.makeText(Cocos2dxActivity.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    static void setPersonalRecommendAd(boolean isPersonalRecommend) {
        MetaAdApi.get().setPersonalRecommendAd(isPersonalRecommend);
    }

    static  void showChaping(int pos){
        // Shows an interstitial ad with a fixed ad id. Every callback is empty, so JavaScript is
        // never told the outcome.
        MetaAdApi.get().showInterstitialAd(999000003, new IAdCallback() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShowFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Shows a rewarded video. Only onAdReward reaches JavaScript, as jsbcallbackgame(0); the other
     * events are only logged.
     */
    static  void showVideo(final int adID){
        MetaAdApi.get().showVideoAd(adID, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdReward() {
                Log.d(TAG,"onVideoReward");

                ((AppActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("jsbcallbackgame(0)");
                    }
                });

            }

            @Override
            public void onAdClickSkip() {
                Log.d(TAG,"onVideoShowSkip");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG,"onVideoShow");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG,"onVideoClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG,"onVideoClose");
            }

            @Override
            public void onAdShowFailed(int errorCode, String errorMsg) {
                Log.d(TAG,errorMsg+" "+errorCode);
                // The toast is posted to mRunnableHandler so it is shown on that Looper thread
                // rather than on the SDK's callback thread.
                mRunnableHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Cocos2dxActivity.getContext(),"视频加载错误，请稍后重试！",Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

}
