// Stand-in for the maker's bricks UI library (com.yandex.bricks): a brick view holder that redraws
// itself through bind() each time a key that is not the same as the previous one is bound.
package com.yandex.bricks;

import android.view.View;

public abstract class KeyedViewHolder<K, D> extends BrickViewHolder<K, D> {
    public KeyedViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the bound key; called after each change of key. */
    protected void bind() {}

    protected boolean areKeysEqual(K prevKey, K newKey) {
        return prevKey.equals(newKey);
    }

    @Override
    protected boolean isSameKey(K prevKey, K newKey) {
        return areKeysEqual(prevKey, newKey);
    }

    @Override
    public void bindKey(K newKey) {
        K prev = getKey();
        super.bindKey(newKey);
        if (prev == null || !isSameKey(prev, newKey)) bind();
    }
}
