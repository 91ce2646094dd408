// Stand-in for the maker's bricks UI library (com.yandex.bricks, not in the tree): binds a
// KeyedBrick to a key (and its data) over a host view, and runs the brick's attach / resume and
// pause / detach as the view enters and leaves a window, or as a key that is not the same as the
// bound one comes. Only the members the project's files call.
package com.yandex.bricks;

import android.view.View;

public class KeyedBrickBinder<K, D> {
    private final KeyedBrick<K> brick;
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override public void onViewAttachedToWindow(View v) {
            start();
        }

        @Override public void onViewDetachedFromWindow(View v) {
            stop();
        }
    };
    private View view;
    private K key;
    private D data;
    private boolean attached;

    public KeyedBrickBinder(KeyedBrick<K> brick) {
        this.brick = brick;
    }

    public void bind(View hostView, K newKey) {
        bind(hostView, newKey, data);
    }

    public void bind(View hostView, K newKey, D newData) {
        K prevKey = key;
        data = newData;
        if (view != hostView) {
            stop();
            if (view != null) view.removeOnAttachStateChangeListener(attachListener);
            view = hostView;
            view.addOnAttachStateChangeListener(attachListener);
            prevKey = null;
        }
        key = newKey;
        if (prevKey != null && brick.isSameKey(prevKey, newKey)) return;
        stop();
        if (view.isAttachedToWindow()) start();
    }

    public void unbind() {
        stop();
        if (view != null) view.removeOnAttachStateChangeListener(attachListener);
        view = null;
        key = null;
        data = null;
    }

    public K key() {
        return key;
    }

    public D data() {
        return data;
    }

    private void start() {
        if (attached || key == null) return;
        attached = true;
        brick.onBrickAttach();
        brick.onBrickResume();
    }

    private void stop() {
        if (!attached) return;
        brick.onBrickPause();
        attached = false;
        brick.onBrickDetach();
    }
}
