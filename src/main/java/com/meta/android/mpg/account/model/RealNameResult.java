/*
 * An immutable reply to a real-name check: a code, which RealNameManager treats as success only
 * when it equals 200, and a message.
 */
package com.meta.android.mpg.account.model;

public class RealNameResult {

    private final int returnCode;
    private final String returnMsg;

    public RealNameResult(int returnCode, String returnMsg) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
