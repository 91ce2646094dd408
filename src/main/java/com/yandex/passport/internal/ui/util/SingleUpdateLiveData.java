package com.yandex.passport.internal.ui.util;

import java.util.concurrent.atomic.AtomicBoolean;

import com.yandex.passport.legacy.Casts;
import com.yandex.passport.legacy.PassportLogger;

import unnamed.Zr2;
import unnamed.j73;

/**
 * Hands each non-null value to at most one consumer callback, using a single pending flag for all
 * observers.
 */
public class SingleUpdateLiveData<T> extends j73<T> {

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
            consumer.a(Casts.cast(value));
        }
    }

    @Override
    public void p(T value) {
        // Null values are dropped here. They never set the flag and never reach super.p.
        if (value != null) {
            hasPendingValue.set(true);
            super.p(value);
        }
    }

    public void observe(Zr2 owner, ValueConsumer<T> consumer) {
        // A second registration is only logged, not rejected. All consumers share one flag, so
        // only the first callback to run after each value receives it.
        if (h()) {
            PassportLogger.error("Multiple observers registered but only one will be notified of changes.");
        }
        super.i(owner, value -> notifyIfPending(consumer, value));
    }
}
