/*
 * Builds a PushSubscriptionTimeDispatcher from a Clock and a FlagRepository, resolving both on
 * each get() and returning a new dispatcher every time; PushSubscriberModule consumes this type.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.flags.FlagRepository;


public final class PushSubscriptionTimeDispatcherModule implements Factory<PushSubscriptionTimeDispatcher> {
    private final Provider<Clock> clock;
    private final Provider<FlagRepository> flags;

    public PushSubscriptionTimeDispatcherModule(Provider<Clock> clock,
        Provider<FlagRepository> flags) {
        this.clock = clock;
        this.flags = flags;
    }

    public static PushSubscriptionTimeDispatcherModule of(Provider<Clock> clock,
        Provider<FlagRepository> flags) {
        return new PushSubscriptionTimeDispatcherModule(clock, flags);
    }

    public static PushSubscriptionTimeDispatcher create(Clock clock, FlagRepository flags) {
        return new PushSubscriptionTimeDispatcher(clock, flags);
    }

    @Override
    public PushSubscriptionTimeDispatcher get() {
        // clock is resolved before flags; the module holds no dispatcher, so no timing state
        // carries over between calls.
        return create(clock.get(), flags.get());
    }
}
