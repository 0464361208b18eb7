/*
 * Carries the data of one dispatch, plus a stop flag that ULEventDispatcher checks after each
 * listener returns.
 */
package cn.norrovia.events;

/**
 * One dispatch of an event on the in-process bus. A listener can stop the listeners after it.
 */
public class ULEvent {
    public Object data;
    /**
     * Package-private, so only the dispatcher reads it. It is never reset, since each dispatch
     * makes a new event.
     */
    boolean stopped = false;

    public ULEvent(Object data) {
        this.data = data;
    }

    public void stopImmediatePropagation() {
        stopped = true;
    }

    public interface EventCallBack {
        void callEvent(ULEvent e);
    }
}
