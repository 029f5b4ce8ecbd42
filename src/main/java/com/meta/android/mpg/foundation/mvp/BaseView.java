/*
 * The loading calls a presenter can make on its view.
 */
package com.meta.android.mpg.foundation.mvp;

public interface BaseView {

    void showLoading();

    void hideLoading();
}
