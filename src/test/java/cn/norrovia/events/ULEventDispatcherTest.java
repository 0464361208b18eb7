/*
 * Unit tests of ULEventDispatcher. Listeners run by descending priority and in insertion order
 * among equal priorities. stopImmediatePropagation ends a dispatch. dispatchEventWith returns
 * false only when no listener exists.
 */
package cn.norrovia.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ULEventDispatcherTest {
    private final ULEventDispatcher dispatcher = new ULEventDispatcher();
    private final List<String> calls = new ArrayList<>();

    /**
     * Registers a listener that records "name:data" and, when stop is set, halts the dispatch.
     */
    private void listen(String event, int priority, final String name, final boolean stop) {
        dispatcher.addEventListener(event, priority, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                calls.add(name + ":" + e.data);
                if (stop) {
                    e.stopImmediatePropagation();
                }
            }
        });
    }

    @Test
    public void higherPriorityRunsFirstAndEqualPrioritiesInTheOrderAdded() {
        listen("e", -1, "low", false);
        listen("e", 5, "high", false);
        listen("e", -1, "low2", false);
        listen("e", 0, "mid", false);

        assertTrue(dispatcher.dispatchEventWith("e", 1));
        // Priority 5 runs first, then 0, then both -1 listeners in the order they were added.
        assertEquals(List.of("high:1", "mid:1", "low:1", "low2:1"), calls);
    }

    @Test
    public void stopImmediatePropagationEndsTheDispatch() {
        listen("e", 1, "first", true);
        listen("e", 0, "second", false);

        assertTrue(dispatcher.dispatchEventWith("e", "x"));
        // The first listener stops the event, so the lower-priority one never runs; the dispatch
        // still returns true.
        assertEquals(List.of("first:x"), calls);
    }

    @Test
    public void anEventWithoutListenersIsNotTaken() {
        assertFalse(dispatcher.dispatchEventWith("nobody", null));
        listen("e", 0, "one", false);
        dispatcher.eventsMap.get("e").clear();
        // An event whose listener list has been emptied counts the same as an event never
        // registered.
        assertFalse(dispatcher.dispatchEventWith("e", null));
    }
}
