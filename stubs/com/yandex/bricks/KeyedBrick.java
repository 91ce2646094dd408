// Stand-in for the maker's bricks UI library (com.yandex.bricks, not in the tree): a brick that a
// KeyedBrickBinder keeps bound to a key over a host view; it lives while that view is in a window
// (attach, resume / pause, detach). Only the members the project's files call.
package com.yandex.bricks;

public interface KeyedBrick<K> {
    /** A new key that is the same as the bound one does not restart the brick. */
    boolean isSameKey(K prevKey, K newKey);

    default void onBrickAttach() {}

    default void onBrickResume() {}

    default void onBrickPause() {}

    default void onBrickDetach() {}
}
