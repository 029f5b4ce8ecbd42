/*
 * What a floating panel can ask of its host: to exit, or to send a message made of a code and
 * data.
 */
package com.meta.android.mpg.mix.floating;

public interface FloatingHost {

    void onExit();

    void sendMessage(int what, Object data);
}
