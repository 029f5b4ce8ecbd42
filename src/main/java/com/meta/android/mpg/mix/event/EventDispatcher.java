/*
 * A process-wide publish-subscribe hub keyed by event type. register and unregister are
 * synchronized on the dispatcher. dispatch copies the matching listeners under the same lock and
 * calls them outside it, on the dispatching thread.
 */
package com.meta.android.mpg.mix.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final Map<Integer, List<EventListener>> listeners = new HashMap<>();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // A listener already registered for a type is not added a second time, so it hears each
        // event once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(int type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            // Removing an unknown listener or type does nothing.
            list.remove(listener);
        }
    }

    public void dispatch(Event event) {
        List<EventListener> list;
        synchronized (this) {
            List<EventListener> registered = listeners.get(event.getType());
            if (registered == null) {
                return;
            }
            // Working on a copy lets listeners register or unregister during dispatch without a
            // ConcurrentModificationException; such changes take effect from the next event.
            list = new ArrayList<>(registered);
        }
        for (EventListener listener : list) {
            listener.onEvent(event);
        }
    }
}
