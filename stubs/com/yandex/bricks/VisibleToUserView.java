// Stand-in for the maker's bricks UI library (com.yandex.bricks, not in the tree): a view that tells
// whether the user can see it and reports each change (the chooser's sheet, AttachLayout). Only the
// members the project's files call.
package com.yandex.bricks;

public interface VisibleToUserView {
    void addVisibilityListener(Listener listener);

    void removeVisibilityListener(Listener listener);

    boolean isVisibleToUser();

    interface Listener {
        void onVisibilityChanged(boolean visible);
    }
}
