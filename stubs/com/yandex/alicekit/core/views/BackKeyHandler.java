// Stand-in for the maker's alicekit library (com.yandex.alicekit, not in the tree): hands a view's Back
// key, seen before the keyboard (onKeyPreIme), to a listener. With trackPress the press counts when the
// key comes up after a tracked down (a long press or a cancel does not count); without, on the down.
package com.yandex.alicekit.core.views;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyHandler {
    private final View view;
    private final boolean trackPress;
    private OnBackClickListener listener;

    public BackKeyHandler(View view, boolean trackPress) {
        this.view = view;
        this.trackPress = trackPress;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.listener = listener;
    }

    /** True when the listener took the Back key (the event is consumed). */
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || listener == null) return false;
        if (!trackPress) {
            return event.getAction() == KeyEvent.ACTION_DOWN && listener.onBackClick();
        }
        KeyEvent.DispatcherState state = view.getKeyDispatcherState();
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (state != null) state.startTracking(event, this);
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            boolean tracked = state == null || state.isTracking(event);
            if (state != null) state.handleUpEvent(event);
            if (tracked && !event.isCanceled()) return listener.onBackClick();
        }
        return false;
    }

    public interface OnBackClickListener {
        boolean onBackClick();
    }
}
