/*
 * Runs a real-name check through RealNameApi, records a success on the current account and then
 * hands the result to the caller.
 */
package com.meta.android.mpg.account.internal.feature.realname;

import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.api.RealNameApi;

public class RealNameManager {

    private static final RealNameManager INSTANCE = new RealNameManager();

    public static RealNameManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the real-name server; a new verification marks the current account as real-named.
     */
    public void authenticate(String idNumber, String realName, RealNameAuthenticationCallback callback) {
        // verify returns its result directly, so the callback runs on the calling thread before
        // authenticate returns.
        RealNameResult result = RealNameApi.getInstance().verify(idNumber, realName);
        // Any other code leaves realNamed as it was. The flag lives on the current AccountInfo
        // object, so a later setCurrentUser starts again from false.
        if (result.getReturnCode() == 200) {
            AccountManager.getInstance().getCurrentUser().realNamed = true;
        }
        callback.realNameAuthenticationResult(result);
    }
}
