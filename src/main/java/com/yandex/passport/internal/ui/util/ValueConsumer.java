package com.yandex.passport.internal.ui.util;

import unnamed.rh3;

/**
 * Callback type taken by SingleUpdateLiveData.observe; a receives each delivered value.
 */
public interface ValueConsumer<T> extends rh3<T> {
    @Override
    void a(T value);
}
