/*
 * Receives from UserCenterPresenter the account to display and the menu items, and lets the red
 * dot be shown or hidden.
 */
package com.meta.android.mpg.mix.usercenter;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.mix.usercenter.UserCenterPresenter.UserCenterItem;

import java.util.List;

public interface UserCenterView extends UserCenterContract {

    void showUserInfo(AccountInfo user);

    void showItems(List<UserCenterItem> items);

    void setRedDot(boolean isShown);
}
