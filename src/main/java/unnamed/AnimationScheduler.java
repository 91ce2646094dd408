/*
 * Runs registered callbacks once per Choreographer frame, with one scheduler per thread.
 * addCallback stores the callback, records an optional uptime deadline, and posts a frame when the
 * list is empty. Each tick enters FrameRunnable.onFrameTick, which runs doFrame2 over every live,
 * due callback and posts again while any remain. Removal nulls a slot, and clearNulls compacts the
 * list after each pass.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

class AnimationScheduler {

    /**
     * getInstance creates the scheduler lazily for each thread, so callbacks registered on
     * different threads never share a list.
     */
    public static final ThreadLocal<AnimationScheduler> instance = new ThreadLocal<>();
    private FrameTimer timer;
    /**
     * Maps a callback to the uptime millisecond after which it may first run; callbacks absent
     * from the map run every frame.
     */
    private final SimpleArrayMap<FrameCallback, Long> delayedCallbacks = new SimpleArrayMap<>();
    final ArrayList<FrameCallback> callbacks = new ArrayList<>();
    private final FrameRunnable frameRunnable = new FrameRunnable();
    long lastFrameTime = 0;
    /**
     * Set when removeCallback leaves a null slot, so clearNulls skips the scan on frames with no
     * removals.
     */
    private boolean needsCleanup = false;

    private void clearNulls() {
        if (needsCleanup) {
            // Walks backwards so that removing an index does not shift the entries still to be
            // checked.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                if (callbacks.get(i) == null) {
                    callbacks.remove(i);
                }
            }
            needsCleanup = false;
        }
    }

    public static AnimationScheduler getInstance() {
        if (instance.get() == null) {
            instance.set(new AnimationScheduler());
        }
        return instance.get();
    }

    /**
     * Example: delay 100 added at uptime 1000 gives deadline 1100. A frame at 1100 skips it
     * because the test is strict. A frame at 1101 runs it and deletes the entry, so later frames
     * find no deadline.
     */
    private boolean isExpired(FrameCallback callback, long currentTime) {
        Long mappedValue = delayedCallbacks.get(callback);
        if (mappedValue == null) {
            return true;
        }
        if (mappedValue < currentTime) {
            delayedCallbacks.remove(callback);
            return true;
        }
        return false;
    }

    public void addCallback(FrameCallback callback, long delay) {
        // Posts only on an empty list, because a non-empty list means a frame is already pending
        // and onFrameTick will post the next one.
        if (callbacks.size() == 0) {
            getTimer().postFrame();
        }
        // A duplicate add keeps one entry, but a positive delay still replaces its deadline; a
        // zero or negative delay leaves any earlier deadline in place.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        if (delay > 0) {
            delayedCallbacks.put(callback, SystemClock.uptimeMillis() + delay);
        }
    }

    void doFrame2(long frameTimeNanos) {
        long currentTime = SystemClock.uptimeMillis();
        // The size is read again on each pass, so callbacks added during the loop run in this same
        // frame; slots nulled during the loop are skipped.
        for (int i = 0; i < callbacks.size(); i++) {
            FrameCallback callback = callbacks.get(i);
            if (callback == null || !isExpired(callback, currentTime)) {
                continue;
            }
            callback.runFrame(frameTimeNanos);
        }
        clearNulls();
    }

    FrameTimer getTimer() {
        if (timer == null) {
            timer = new ChoreographerFrameTimer(frameRunnable);
        }
        return timer;
    }

    /**
     * Nulls the slot instead of removing it so a running doFrame2 loop keeps valid indices; the
     * list shrinks later in clearNulls.
     */
    public void removeCallback(FrameCallback callback) {
        delayedCallbacks.remove(callback);
        int index = callbacks.indexOf(callback);
        if (index >= 0) {
            callbacks.set(index, null);
            needsCleanup = true;
        }
    }

    abstract static class FrameTimer {
        final FrameRunnable frameRunnable;

        FrameTimer(FrameRunnable frameRunnable) {
            this.frameRunnable = frameRunnable;
        }

        abstract void postFrame();
    }

    private static class ChoreographerFrameTimer extends FrameTimer {
        private final Choreographer choreographer = Choreographer.getInstance();
        private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                frameRunnable.onFrameTick();
            }
        };

        ChoreographerFrameTimer(FrameRunnable runnable) {
            super(runnable);
        }

        @Override
        void postFrame() {
            choreographer.postFrameCallback(frameCallback);
        }
    }

    /**
     * Inner class so the tick reaches the scheduler's list. doFrame2 compacts before the size
     * check, so removing every callback stops further posting.
     */
    class FrameRunnable {
        void onFrameTick() {
            lastFrameTime = SystemClock.uptimeMillis();
            doFrame2(lastFrameTime);
            if (callbacks.size() > 0) {
                getTimer().postFrame();
            }
        }
    }

    interface FrameCallback {
        boolean runFrame(long frameTimeNanos);
    }
}
