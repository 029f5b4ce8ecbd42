/*
 * An event that carries only its type number, which EventDispatcher uses to route it.
 */
package com.meta.android.mpg.mix.event;

public class Event {

    private final int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
