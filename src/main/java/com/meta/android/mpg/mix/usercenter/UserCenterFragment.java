/*
 * Runs the user center screen: it shows the current account, a grid of feature entries, and a
 * button that either switches account or exits the game. UserCenterPresenter loads the data and
 * pushes it back through showUserInfo, showItems, setRedDot and the loading calls, while grid taps
 * are sent by item type to dialogs, screen recording, or messages to the parent FloatingHost.
 * Screen recording first checks runtime permissions, then explains them in a dialog and requests
 * them with code 1123, and resumes in onRequestPermissionsResult. The fragment listens for event
 * 1004 from onCreate to onDestroy and reloads the data each time it arrives.
 */
package com.meta.android.mpg.mix.usercenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.account.internal.feature.login.LoginHelper;
import com.meta.android.mpg.account.internal.feature.login.forget.ForgetPasswordDialogFragment;
import com.meta.android.mpg.account.model.RealNameAuthFrom;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.assistant.feature.bind.BindPhoneDialogFragment;
import com.meta.android.mpg.assistant.feature.record.ScreenRecorder;
import com.meta.android.mpg.assistant.feature.record.permission.RecordPermissionRequester;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.foundation.mvp.BaseMvpFragment;
import com.meta.android.mpg.foundation.view.LoadingView;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.ad.RewardAdConfig;
import com.meta.android.mpg.mix.analytics.EventReporter;
import com.meta.android.mpg.mix.analytics.UserCenterAnalytics;
import com.meta.android.mpg.mix.callback.LoginCallback;
import com.meta.android.mpg.mix.click.ClickUtil;
import com.meta.android.mpg.mix.click.OnSingleClickListener;
import com.meta.android.mpg.mix.config.SdkConfig;
import com.meta.android.mpg.mix.dialog.ConfirmDialogBuilder;
import com.meta.android.mpg.mix.dialog.DialogListener;
import com.meta.android.mpg.mix.dialog.TipDialogFragment;
import com.meta.android.mpg.mix.event.Event;
import com.meta.android.mpg.mix.event.EventDispatcher;
import com.meta.android.mpg.mix.event.EventListener;
import com.meta.android.mpg.mix.feedback.FeedbackDialogFragment;
import com.meta.android.mpg.mix.floating.FloatingHost;
import com.meta.android.mpg.mix.floating.ScreenRecordManager;
import com.meta.android.mpg.mix.login.LoginManager;
import com.meta.android.mpg.mix.realname.RealNameHelper;
import com.meta.android.mpg.mix.screen.LayoutInflateUtil;
import com.meta.android.mpg.mix.usercenter.UserCenterPresenter.UserCenterItem;
import com.meta.android.mpg.mix.util.AppUtil;
import com.meta.android.mpg.mix.util.ClipboardUtil;
import com.meta.android.mpg.mix.util.ImageLoader;
import com.meta.android.mpg.mix.util.LogUtil;
import com.meta.android.mpg.mix.util.StringUtil;
import com.meta.android.mpg.mix.util.ToastUtil;
import com.meta.android.mpg.web.MpgWebActivity;

import androidx.core.content.ContextCompat;

import java.util.List;

public class UserCenterFragment extends BaseMvpFragment<UserCenterPresenter> implements UserCenterView,
        EventListener {

    public static final String TAG = UserCenterFragment.class.getSimpleName();

    private ImageView avatarView;
    private TextView accountView;
    private TextView nameView;
    private GridView gridView;
    private TextView switchAccountView;
    private LoadingView loadingView;

    private UserCenterAdapter adapter;

    /**
     * Set in onCreate only when the parent fragment implements FloatingHost, and null otherwise,
     * so each host notification checks it before use.
     */
    private FloatingHost callback;

    /**
     * When the runtime check passes, RecordPermissionRequester decides whether recording starts;
     * otherwise the explanation dialog is shown, and its request loops back here through
     * onRequestPermissionsResult.
     */
    private void startScreenRecord() {
        if(hasRecordPermissions()) {
            RecordPermissionRequester.request(getActivity(), new RecordPermissionRequester.Callback() {
                @Override
                public void onGranted() {
                    ScreenRecordManager.getInstance().startRecord();
                }

                @Override
                public void onDenied() {
                    UserCenterAnalytics.trackPermissionDenied("未开启录屏权限");
                    ToastUtil.show("未开启权限，无法进行录屏");
                }
            });
        }else {
            showPermissionDialog();
        }

    }

    /**
     * Wires click handling onto views found in onCreateView and creates the adapter, so it must
     * run after onCreateView and before any data reaches showItems or setRedDot.
     */
    private void setupViews() {
        accountView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                UserCenterAnalytics.trackClick("复制账号");
                if (accountView.getText() != null) {
                    ToastUtil.show("账号已复制到剪切板");
                    // Copies the raw account of the current user, not the formatted text shown in
                    // accountView; an empty account copies nothing.
                    String account = AccountManager.getInstance()
                            .getCurrentUser()
                            .account;
                    if (StringUtil.isEmpty(account)) {
                        return;
                    }
                    ClipboardUtil.copy(getActivity(), account);
                }
            }
        });
        // The label and the click behaviour below both come from isAccountSwitchable, so the
        // button's text matches its action.
        switchAccountView.setText(ResourceUtil.getString(SdkConfig.getInstance().isAccountSwitchable() ? "mpg_switch_account" :
                "mpg_btn_other_game"));
        switchAccountView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!SdkConfig.getInstance().isAccountSwitchable()) {
                    if(callback != null){
                        // The host is told before AppUtil.exitGame runs.
                        callback.onExit();
                    }
                    AppUtil.exitGame();
                    UserCenterAnalytics.trackClick("沙盒内退出游戏");
                    return;
                }
                UserCenterAnalytics.trackClick("切换账号");
                if (getActivity() != null) {
                    // A successful login is passed to LoginHelper, which takes over the new user.
                    LoginManager.getInstance().login(getActivity(), 5, false, new LoginCallback() {
                        @Override
                        public void loginSuccess(UserInfo user) {
                            LoginHelper.getInstance().onLoginSuccess(user);
                        }

                        @Override
                        public void loginFail(int code, String msg) {

                        }
                    });
                }
            }
        });
        adapter = new UserCenterAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ClickUtil.canClick filters out rapid repeat taps, and a null item at the
                // position is skipped.
                if(ClickUtil.canClick()){
                    UserCenterItem item = adapter.getItem(position);
                    if(item != null){
                        handleItemClick(item);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the item's numeric type, and any type not listed here does nothing; every case
     * except 9 and 10 reports an analytics click first.
     */
    private void handleItemClick(UserCenterItem item) {
        switch (item.type) {
            case 7:
                UserCenterAnalytics.trackClick("消息中心");
                // The red dot is cleared on the item itself and the grid is redrawn before the
                // host is asked to open the target, so the dot disappears right away.
                item.redDot = false;
                adapter.notifyDataSetChanged();
                notifyHostMessageCenter();
                break;
            case 6:
                UserCenterAnalytics.trackClick("录屏");
                onRecordClick();
                break;
            case 1:
                UserCenterAnalytics.trackClick("修改密码");
                onChangePassword();
                break;
            case 2:
                // The analytics label depends on whether the phone is already bound, and that same
                // flag is passed to the bind dialog.
                UserCenterAnalytics.trackClick(presenter.userState.phoneBound ? "修改绑定手机号" : "绑定手机号");
                showBindPhoneDialog();
                break;
            case 3:
                UserCenterAnalytics.trackClick("查看实名");
                notifyHostShowRealName();
                break;
            case 4:
                UserCenterAnalytics.trackClick("在线客服");
                openOnlineService();
                break;
            case 5:
                UserCenterAnalytics.trackClick("问题反馈");
                FeedbackDialogFragment.newInstance("其他").show(getChildFragmentManager(), "feedback");
                break;
            case 8:
                UserCenterAnalytics.trackClick("去实名");
                startRealNameAuth();
                break;
            case 9:
                notifyHostOpenPanel();
                break;
            case 10:
                toggleRewardAd();
                break;
        }
    }

    /**
     * 去实名
     */
    private void startRealNameAuth() {
        // The result callback calls loadData without clearCache, unlike refreshData and onEvent.
        RealNameHelper.showRealNameDialog(getChildFragmentManager(), RealNameAuthFrom.FROM_FLOATING_USER_CENTER.getFrom(), new RealNameHelper.RealNameCallback() {
            @Override
            public void onRealNameResult(RealNameResult realNameResult) {
                //去实名回调，刷新一下数据
                presenter.loadData();
            }
        },null);
    }

    /**
     * Sends code 5 to the host, and does nothing when the fragment has no FloatingHost parent.
     */
    private void notifyHostOpenPanel(){
        if(callback != null){
            callback.sendMessage( 5,null);
        }
    }

    public static UserCenterFragment newInstance(){
        return new UserCenterFragment();
    }

    /**
     * Sends code 3 to the host, and does nothing without a FloatingHost parent.
     */
    private void notifyHostMessageCenter() {
        if(callback != null){
            callback.sendMessage( 3,null);
        }
    }


    /**
     * While ScreenRecorder reports an active recording, a tap only shows a toast and neither the
     * report event nor the permission flow runs.
     */
    private void onRecordClick() {
        if (ScreenRecorder.isRecording()) {
            ToastUtil.show("正在录制中,请先结束录制");
            return;
        }
        EventReporter.report("event_intermodal_sdk_record_click");
        startScreenRecord();
    }

    private void showBindPhoneTip(){
        if (getActivity() != null) {
            TipDialogFragment.newInstance()
                    .title("温馨提示").content("亲爱的用户：修改密码前需要先绑定手机号哦~如有不便，请您谅解~")
                    .cancelable(false).canceledOnTouchOutside(false).showCloseButton(false)
                    .leftButton("", false)
                    .show( getChildFragmentManager());
        }
    }

    /**
     * Called once from onViewCreated; onEvent repeats the same two calls when event 1004 arrives.
     */
    private void refreshData() {
        presenter.clearCache();
        presenter.loadData();
    }

    /**
     * Opening the password dialog requires a bound phone; otherwise the bind-phone tip is tracked
     * and shown.
     */
    private void onChangePassword() {
        if(presenter.userState.phoneBound){
            if (getActivity() != null) {
                ForgetPasswordDialogFragment.show(getChildFragmentManager(), true);
            }
        }else{
            UserCenterAnalytics.trackBindPhoneTipShow();
            showBindPhoneTip();
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserInfo(AccountInfo user) {
        // A null account leaves the current header unchanged, and null fields are shown as empty
        // text.
        if (user == null) {
            return;
        }
        nameView.setText(user.nickname == null ? "" : user.nickname);
        // The account is placed into the mpg_account_format resource string, so the shown text
        // differs from the raw account copied on click.
        accountView.setText(user.account == null ? ""
                : String.format(ResourceUtil.getString("mpg_account_format"), user.account));
        ImageLoader.load(avatarView, user.avatar);
    }

    @Override
    public void onEvent(Event event) {
        // Only event 1004 is registered in onCreate, and this check keeps any other event type
        // from triggering a reload.
        if (event.getType() == 1004) {
            presenter.clearCache();
            presenter.loadData();
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List<UserCenterItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void setRedDot(boolean isShown) {
        // Without loaded items the method returns before redrawing; otherwise only the first item
        // of type 7 gets the flag.
        List<UserCenterItem> items = adapter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (UserCenterItem item : items) {
            if (item.type == 7) {
                item.redDot = isShown;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getParentFragment() instanceof FloatingHost){
            this.callback = (FloatingHost) getParentFragment();
        }

        UserCenterAnalytics.trackShow();
        // Registration here is matched by the unregister in onDestroy, so the listener lives as
        // long as the fragment.
        EventDispatcher.getInstance().register( 1004, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflateUtil.inflate(getActivity(),
                375,
                ResourceUtil.getLayoutId("mpg_account_fragment_user_center"));
        avatarView = view.findViewById(ResourceUtil.getId("iv_avatar"));
        accountView = view.findViewById(ResourceUtil.getId("tv_account"));
        nameView = view.findViewById(ResourceUtil.getId("tv_name"));
        gridView = view.findViewById(ResourceUtil.getId("grid_view"));
        switchAccountView = view.findViewById(ResourceUtil.getId("tv_switch_account"));
        loadingView = view.findViewById(ResourceUtil.getId("loading_view"));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister( 1004, this);
    }

    /**
     * Below Android M no runtime check is made and the result stays true. The check uses
     * PERMISSION_GRANTED being 0 and PERMISSION_DENIED being -1: before Android Q the two results
     * are added, so audio granted (0) plus storage denied (-1) gives -1 and fails, and only 0 + 0
     * passes.
     */
    private boolean hasRecordPermissions(){
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
            //Android 10 可以不用读写权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                result += ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(result != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1123 matches the request code used in showPermissionDialog.
        if(requestCode == 1123){
            // The permissions are checked again instead of reading grantResults.
            if (!hasRecordPermissions()) {
                UserCenterAnalytics.trackPermissionDenied("未开启录音、存储权限，无法进行屏幕录制");
                ToastUtil.show("未开启录音、存储权限，无法进行屏幕录制");
            }else{
                // 开启录屏
                LogUtil.d("有录音和存储权限，直接录屏操作");
                // Once the permissions are held, startScreenRecord takes its first branch instead
                // of showing the dialog again.
                startScreenRecord();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run first because refreshData starts the load whose results go to the
        // adapter it creates.
        setupViews();
        refreshData();
    }

    /**
     * This dialog is reached only when hasRecordPermissions fails, which can happen only on
     * Android M or later, so the version check in onConfirm always passes along this path.
     */
    private void showPermissionDialog(){
        if(getActivity() != null){
            TipDialogFragment.newInstance().title("权限使用说明")
                    .content("录屏需要申请获取麦克风和存储权限，用于帮助您进行游戏录屏时录制音频和保存录屏文件，是否前往开启权限？")
                    .cancelable(false).canceledOnTouchOutside(false).showCloseButton(false)
                    .leftButton("取消", true)
                    .rightButton("开启权限",true)
                    .listener(new DialogListener() {
                        @Override
                        public void onConfirm() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The result comes back to onRequestPermissionsResult with code
                                // 1123.
                                requestPermissions(getRecordPermissions(), 1123);
                            }
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();

                        }
                    })
                    .show( getChildFragmentManager());
        }
    }

    /**
     * Asks for the same set that hasRecordPermissions checks: audio alone from Android Q on, and
     * audio plus external storage before it.
     */
    private String[] getRecordPermissions(){
        String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return permissions;
        }else{
            return new String[]{"android.permission.RECORD_AUDIO",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
    }



    /**
     * 打开在线客服
     */
    private void openOnlineService(){
        MpgWebActivity.start(getActivity());
    }

    /**
     * 通知宿主查看实名
     */
    private void notifyHostShowRealName(){
        if(callback != null){
            callback.sendMessage( 2,null);
        }
    }

    private void showBindPhoneDialog() {
        if (getActivity() != null) {
            BindPhoneDialogFragment.show(
                    getChildFragmentManager(),
                    presenter.userState.phoneBound,
                    "user_center");
        }
    }

    /**
     * The dialog text is chosen from the current reward ad state, so it always offers the opposite
     * state. For example, with ads disabled it offers to enable them; confirming flips the
     * setting, and the toast then reads the new, enabled state.
     */
    private void toggleRewardAd() {
        String title;
        String msg;
        String sureBtnText;
        if(!RewardAdConfig.isRewardAdEnabled()){
            title = "确认打开激励广告";
            msg = "您是否确认打开激励广告，通过激励广告您可以在游戏中观看广告获得奖励，打开后，您将会在游戏中自主触发广告获得奖励";
            sureBtnText = "确认打开";
        }else{
            title = "确认关闭激励广告";
            msg = "您是否确认关闭激励广告，通过激励广告您可以在游戏中观看广告获得奖励，关闭后，您将无法获得游戏中的奖励";
            sureBtnText = "确认关闭";
        }
        ConfirmDialogBuilder.with(getActivity())
                .title(title)
                .message(msg)
                .negativeButton("取消", new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {

                    }
                })
                .positiveButton(sureBtnText, new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // The state is switched before the toast reads it, so the message reports
                        // the state after the change.
                        RewardAdConfig.switchRewardAd();
                        createPresenter().loadData();
                        ToastUtil.show(RewardAdConfig.isRewardAdEnabled() ? "激励广告已打开，您可以通过看广告来获得游戏奖励" : "激励广告已关闭，您无法通过看广告来获得游戏奖励");
                    }
                })
                .build()
                .show(getChildFragmentManager());
    }
}
