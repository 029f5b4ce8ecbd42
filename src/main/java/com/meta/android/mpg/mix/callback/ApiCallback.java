/*
 * Receives the outcome of a server call: a code and message on failure, or the data on success.
 */
package com.meta.android.mpg.mix.callback;

public interface ApiCallback<T> {

    void onFailure(int code, String msg);

    void onSuccess(T data);
}
