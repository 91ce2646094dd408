package com.yandex.passport.internal.ui.util;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.yandex.passport.common.logger.LogLevel;
import com.yandex.passport.common.logger.Logger;

/**
 * Hands each non-null value to at most one consumer callback, using a single pending flag for all
 * observers.
 */
public class SingleUpdateLiveData<T> extends MutableLiveData<T> {

    /**
     * Set by p and cleared by the first callback that delivers the value.
     */
    private final AtomicBoolean hasPendingValue = new AtomicBoolean(false);

    /**
     * Permits to notify current consumer in case that there is some pending value.
     * Formally cares only of one notify
     *
     * @param consumer class to notify
     * @param value new data
     */
    private void notifyIfPending(ValueConsumer consumer, Object value) {
        // The atomic check-and-clear lets only one callback deliver each value, even across
        // threads or several observers. Later callbacks see false and skip it.
        if (hasPendingValue.compareAndSet(true, false)) { // tricky way to allow only one update
            consumer.onChanged(value);
        }
    }

    @Override
    public void setValue(T value) {
        // Null values are dropped here. They never set the flag and never reach super.p.
        if (value != null) {
            hasPendingValue.set(true);
            super.setValue(value);
        }
    }

    public void observe(LifecycleOwner owner, ValueConsumer<T> consumer) {
        // A second registration is only logged, not rejected. All consumers share one flag, so
        // only the first callback to run after each value receives it.
        if (hasObservers()) {
            Logger.INSTANCE.log(LogLevel.ERROR, null, "Multiple observers registered but only one will be notified of changes.", null);
        }
        super.observe(owner, value -> notifyIfPending(consumer, value));
    }
}
