/*
 * Receives the events it was registered for with EventDispatcher.
 */
package com.meta.android.mpg.mix.event;

public interface EventListener {

    void onEvent(Event event);
}
