// Stand-in for the maker's bricks UI library (com.yandex.bricks): a RecyclerView holder that is a brick
// over its item view, bound to a key (and the adapter's dependencies); attached while the item view is
// in a window.
package com.yandex.bricks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;

public abstract class BrickViewHolder<K, D> extends RecyclerView.ViewHolder {
    private final BaseBrick brick = new BaseBrick() {
        @Override public View getBrickView() { return itemView; }
        @Override public void onBrickAttach() {
            BrickViewHolder.this.onBrickAttach();
            BrickViewHolder.this.onBrickStart();
        }
        @Override public void onBrickResume() { BrickViewHolder.this.onBrickResume(); }
        @Override public void onBrickPause() { BrickViewHolder.this.onBrickPause(); }
        @Override public void onBrickDetach() { BrickViewHolder.this.onBrickDetach(); }
    };
    private K key;
    private D dependencies;

    public BrickViewHolder(View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                if (key != null) brick.performAttach();
            }

            @Override public void onViewDetachedFromWindow(View v) {
                brick.performDetach();
            }
        });
    }

    /** Binds a key; an attached holder restarts only when the new key is not the same as the old. */
    public void bind(K newKey, D newDependencies) {
        dependencies = newDependencies;
        bindKey(newKey);
    }

    public void bind(K newKey) {
        bindKey(newKey);
    }

    public void bindKey(K newKey) {
        K prev = key;
        key = newKey;
        if (prev != null && isSameKey(prev, newKey)) return;
        if (prev != null) onBrickRecycle();
        if (brick.isAttached()) brick.performDetach();
        if (itemView.isAttachedToWindow()) brick.performAttach();
    }

    protected boolean isSameKey(K prevKey, K newKey) {
        return prevKey.equals(newKey);
    }

    public K getKey() {
        return key;
    }

    public K key() {
        return key;
    }

    public D getDependencies() {
        return dependencies;
    }

    public CoroutineScope getBrickScope() {
        return brick.getBrickScope();
    }

    public void onBrickAttach() {}

    /** After each attach (the host has no separate start). */
    public void onBrickStart() {}

    /** When the holder is bound to another key: what it held for the old one is let go. */
    public void onBrickRecycle() {}

    public void onBrickResume() {}

    public void onBrickPause() {}

    public void onBrickDetach() {}
}
