// Stand-in for the maker's per-second ticker: each started task calls its listener once a second
// on the main thread with (total, elapsed, remaining) seconds until the total is reached or clear().
package com.kangxin.doctor.worktable.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * creatFactory cancels any earlier ticker under the same key. start() fires the listener at once,
 * then each second; bindTaskTime(3) gives four calls with remaining 3, 2, 1, 0.
 */
public class DelayUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Object, Factory> TASKS = new HashMap<>();

    public interface Delay {
        void delay(long allTimeSecond, long exeTimeSecond, long signTimeSecond);
    }

    public static Factory creatFactory(Object key) {
        Factory old = TASKS.remove(key);
        if (old != null) {
            HANDLER.removeCallbacks(old.tick);
        }
        Factory factory = new Factory();
        TASKS.put(key, factory);
        return factory;
    }

    public static void clear() {
        for (Factory factory : TASKS.values()) {
            HANDLER.removeCallbacks(factory.tick);
        }
        TASKS.clear();
    }

    public static class Factory {
        private long all;
        private long exe;
        private Delay listener;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                listener.delay(all, exe, all - exe);
                if (exe++ < all) {
                    HANDLER.postDelayed(this, 1000);
                }
            }
        };

        public Factory bindTaskTime(long all) {
            this.all = all;
            return this;
        }

        public Factory bindListener(Delay listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            HANDLER.post(tick);
        }
    }
}
