/*
 * A LoginCallback type that MetaApi.login accepts and wraps; it adds no methods of its own.
 */
package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.mix.callback.LoginCallback;

public interface LoginResultCallback extends LoginCallback {
}
