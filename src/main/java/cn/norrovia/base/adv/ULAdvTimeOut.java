/*
 * Schedules one timeout per key on the main looper and runs the shared callback when one expires.
 * An expired or destroyed task leaves the map, so its key can be used again.
 */
package cn.norrovia.base.adv;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Timeout tasks by key: each calls back after the given seconds on the main looper unless it is
 * destroyed first. A time of 0 or less creates none.
 */
public class ULAdvTimeOut {
    private final int seconds;
    private final ULAdvITimeOut timeOut;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, Runnable> tasks = new HashMap<>();

    public ULAdvTimeOut(int seconds, ULAdvITimeOut timeOut) {
        this.seconds = seconds;
        this.timeOut = timeOut;
    }

    public void createTimeOutTask(final String key) {
        if (seconds <= 0) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                tasks.remove(key);
                timeOut.onAdTimeOut();
            }
        };
        // Creating a key twice replaces the map entry, but the first task stays posted. Destroying
        // that key then cancels only the second task.
        tasks.put(key, task);
        // Example: 5 seconds posts after 5000 ms. The long multiply keeps large values from
        // overflowing int.
        handler.postDelayed(task, seconds * 1000L);
    }

    public void destroyTimeOutTask(String key) {
        Runnable task = tasks.remove(key);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
