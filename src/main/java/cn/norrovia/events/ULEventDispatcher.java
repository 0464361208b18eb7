/*
 * Keeps listeners per event name in lists sorted by priority. When an event is dispatched, they
 * run synchronously on the calling thread. The same callback added twice runs twice.
 */
package cn.norrovia.events;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The in-process event bus. Listeners of one event run by priority, higher first; equal
 * priorities run in the order they were added.
 */
public class ULEventDispatcher {
    private static ULEventDispatcher instance;

    public HashMap<String, ArrayList<Listener>> eventsMap = new HashMap<>();

    public static ULEventDispatcher getInstance() {
        if (instance == null) {
            instance = new ULEventDispatcher();
        }
        return instance;
    }

    public void addEventListener(String eventName, int priority, ULEvent.EventCallBack callBack) {
        ArrayList<Listener> listeners = eventsMap.get(eventName);
        if (listeners == null) {
            listeners = new ArrayList<>();
            eventsMap.put(eventName, listeners);
        }
        int index = 0;
        // Skipping every listener whose priority is at least the new one places the new listener
        // after its equals. Example: priorities [1, 0, 0, -1] plus a new 0 give index 3, after
        // both zeros and before -1.
        while (index < listeners.size() && listeners.get(index).priority >= priority) {
            index++;
        }
        listeners.add(index, new Listener(priority, callBack));
    }

    /**
     * Runs the listeners of the event until one stops propagation. Returns false when nothing
     * listens to it.
     */
    public boolean dispatchEventWith(String eventName, Object data) {
        ArrayList<Listener> listeners = eventsMap.get(eventName);
        if (listeners == null || listeners.isEmpty()) {
            return false;
        }
        ULEvent event = new ULEvent(data);
        // Iterating a copy lets a listener add listeners during dispatch without breaking the
        // loop. Those new listeners run only from the next dispatch on.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.callBack.callEvent(event);
            if (event.stopped) {
                break;
            }
        }
        // True means listeners existed, even if the first one stopped the rest.
        return true;
    }

    public static final class Listener {
        final int priority;
        final ULEvent.EventCallBack callBack;

        Listener(int priority, ULEvent.EventCallBack callBack) {
            this.priority = priority;
            this.callBack = callBack;
        }
    }
}
