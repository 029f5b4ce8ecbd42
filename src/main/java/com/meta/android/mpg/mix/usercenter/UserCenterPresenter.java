/*
 * Feeds the user-center view: it shows loading, fills the cached UserState with the current
 * account on first load, and shows that account. It then pushes a fixed item list whose titles and
 * types follow the real-name flag, the phone-bound flag and the reward-ad setting. clearCache
 * drops the state so the next loadData fetches the account again.
 */
package com.meta.android.mpg.mix.usercenter;

import static android.R.drawable.*;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.ad.RewardAdConfig;
import com.meta.android.mpg.mix.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCenterPresenter {

    public UserState userState = new UserState();

    private final UserCenterView view;

    public UserCenterPresenter(UserCenterView view) {
        this.view = view;
    }

    public void loadData() {
        view.showLoading();
        // The account and phoneBound are fetched only once, so later loads reuse them until
        // clearCache runs, while realNamed is reread from the cached account on every load.
        if (userState.account == null) {
            userState.account = AccountManager.getInstance().getCurrentUser();
            userState.phoneBound = !StringUtil.isEmpty(userState.account.phone);
        }
        boolean realNamed = userState.account.realNamed;
        view.showUserInfo(userState.account);
        List<UserCenterItem> items = new ArrayList<>();
        items.add(new UserCenterItem(1, "修改密码", ic_lock_lock));
        items.add(new UserCenterItem(2, userState.phoneBound ? "修改绑定手机号" : "绑定手机号", ic_menu_call));
        // The type tells the action apart: realNamed true gives type 3 with 查看实名, false gives type
        // 8 with 去实名.
        items.add(new UserCenterItem(realNamed ? 3 : 8, realNamed ? "查看实名" : "去实名", ic_menu_myplaces));
        items.add(new UserCenterItem(4, "在线客服", ic_menu_help));
        items.add(new UserCenterItem(5, "问题反馈", ic_menu_edit));
        items.add(new UserCenterItem(6, "录屏", ic_menu_camera));
        items.add(new UserCenterItem(7, "消息中心", ic_dialog_email));
        items.add(new UserCenterItem(9, "更多", ic_menu_more));
        items.add(new UserCenterItem(10, RewardAdConfig.isRewardAdEnabled() ? "关闭激励广告" : "打开激励广告",
                ic_media_play));
        view.showItems(items);
        view.hideLoading();
    }

    public void clearCache() {
        userState = new UserState();
    }

    public static class UserState {

        AccountInfo account;
        public boolean phoneBound;
    }

    public static class UserCenterItem {

        public int type;
        public String title;
        public int iconRes;
        public boolean redDot;

        UserCenterItem(int type, String title, int iconRes) {
            this.type = type;
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
