/*
 * Delivers named events to listeners registered under that name, synchronously on the publishing
 * thread. subscribe and publish share one map guarded by its own lock, while listener callbacks
 * run outside the lock.
 */
package ru.ralbevik.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EventBus implements Bus {

    private final static String TAG = EventBus.class.getSimpleName();

    private final HashMap listeners = new HashMap();
    private Bus source = this;

    /**
     * A listener subscribed twice under one name is stored twice and called twice per event.
     */
    public final void subscribe(String name, EventListener listener) {
        synchronized (listeners) {
            ArrayList list = (ArrayList) listeners.get(name);
            if (list == null) {
                list = new ArrayList();
                listeners.put(name, list);
            }
            list.add(listener);
        }
    }

    public final void publish(BusEvent event) {
        if (event == null) {
            return;
        }

        String eventName = event.getName();
        // the bus marks itself as the event's source
        event.setValue(source);

        ArrayList list;
        synchronized (listeners) {
            list = (ArrayList) listeners.get(eventName);
            // A copy, so listeners may subscribe while the event is handed out.
            if (list != null) list = new ArrayList(list);
        }

        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final EventListener listener = (EventListener) iterator.next();
                // Listeners run in subscription order; an exception from one stops delivery to the
                // rest.
                listener.onEvent(event);
            }
        }
    }

}
