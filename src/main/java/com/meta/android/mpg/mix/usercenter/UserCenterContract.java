/*
 * View contract for the user center that adds nothing beyond BaseView.
 */
package com.meta.android.mpg.mix.usercenter;

import com.meta.android.mpg.foundation.mvp.BaseView;

public interface UserCenterContract extends BaseView {

  }
