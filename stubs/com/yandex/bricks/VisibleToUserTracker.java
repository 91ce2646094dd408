// Stand-in for the maker's bricks UI library (com.yandex.bricks, not in the tree): the state behind a
// VisibleToUserView: its flag and its listeners, told of each change.
package com.yandex.bricks;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VisibleToUserTracker {
    private final View view;
    private final List<VisibleToUserView.Listener> listeners = new ArrayList<>();
    private boolean visible;

    public VisibleToUserTracker(View view) {
        this.view = view;
        this.visible = view.getVisibility() == View.VISIBLE;
    }

    public void add(VisibleToUserView.Listener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void remove(VisibleToUserView.Listener listener) {
        listeners.remove(listener);
    }

    public boolean isVisibleToUser() {
        return visible;
    }

    public void setVisibleToUser(boolean visible) {
        if (this.visible == visible) return;
        this.visible = visible;
        for (VisibleToUserView.Listener listener : new ArrayList<>(listeners)) listener.onVisibilityChanged(visible);
    }
}
