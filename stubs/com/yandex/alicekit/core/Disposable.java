// Stand-in for the maker's alicekit Disposable (outside library, not in the tree): a handle closed to end
// a subscription.
package com.yandex.alicekit.core;

import java.io.Closeable;

public interface Disposable extends Closeable {
    @Override
    void close();
}
