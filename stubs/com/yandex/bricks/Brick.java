// Stand-in for the maker's bricks UI library (com.yandex.bricks): a brick whose view comes from
// getView() / createView() / onCreateView() / getContentView(); started (onStart) while attached, stopped
// (onStop) before it detaches; see BaseBrick.
package com.yandex.bricks;

import android.view.View;

public abstract class Brick extends BaseBrick {
    private View view;

    public View getView() {
        if (view == null) view = createView();
        return view;
    }

    protected View createView() {
        return onCreateView();
    }

    protected View onCreateView() {
        return getContentView();
    }

    protected View getContentView() {
        throw new IllegalStateException(getClass().getName() + " creates no view");
    }

    @Override
    public View getBrickView() {
        return getView();
    }

    @Override
    public void performAttach() {
        boolean wasAttached = isAttached();
        super.performAttach();
        if (!wasAttached) onStart();
    }

    @Override
    public void performDetach() {
        if (isAttached()) onStop();
        super.performDetach();
    }

    public void onStart() {}

    public void onStop() {}
}
