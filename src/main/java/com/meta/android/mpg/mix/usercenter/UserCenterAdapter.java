/*
 * Shows user center entries in a grid using a single item layout, and starts with an empty list
 * that is filled later through setItems. Each item's title, icon and red-dot flag are copied into
 * the row's views each time it is bound.
 */
package com.meta.android.mpg.mix.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.mix.adapter.BaseListAdapter;
import com.meta.android.mpg.mix.adapter.ViewHolder;
import com.meta.android.mpg.mix.usercenter.UserCenterPresenter.UserCenterItem;

import java.util.ArrayList;

public class UserCenterAdapter extends BaseListAdapter<UserCenterItem> {

    public UserCenterAdapter(Context context) {
        super(context, ResourceUtil.getLayoutId("mpg_account_user_center_item"), new ArrayList<UserCenterItem>());
    }

    @Override
    protected void bindItem(ViewHolder holder, UserCenterItem item, int position) {
        TextView title = (TextView) holder.getView(ResourceUtil.getId("tv_title"));
        title.setText(item.title);
        // The icon resource goes in the top slot, so it sits above the title text, and the zeros
        // leave the other three sides without a drawable.
        title.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the row's layout.
        holder.getView(ResourceUtil.getId("iv_red_dot")).setVisibility(item.redDot ? View.VISIBLE : View.GONE);
    }
}
