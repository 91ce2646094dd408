// Stand-in for the maker's bricks UI library (com.yandex.bricks): a brick view holder bound to a key and its
// data; onBind shows the data each time a key that is not the same as the previous one is bound, onUnbind lets
// the previous one go.
package com.yandex.bricks;

import android.view.View;

public abstract class BindableViewHolder extends BrickViewHolder<Object, Object> {
    private boolean bound;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    /** The data bound with the current key. */
    protected Object boundData() {
        return getDependencies();
    }

    protected void onBind() {}

    protected void onUnbind() {}

    @Override
    public void bindKey(Object newKey) {
        Object prev = getKey();
        boolean same = prev != null && isSameKey(prev, newKey);
        if (bound && !same) onUnbind();
        super.bindKey(newKey);
        if (!same) {
            bound = true;
            onBind();
        }
    }
}
