/*
 * An Observer subtype that SingleUpdateLiveData.observe accepts as its consumer.
 */
package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.Observer;

public interface ValueConsumer<T> extends Observer<T> {
    @Override
    void onChanged(T value);
}
