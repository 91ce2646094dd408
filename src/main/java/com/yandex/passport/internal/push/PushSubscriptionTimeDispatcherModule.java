package com.yandex.passport.internal.push;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.flags.FlagRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds PushSubscriptionTimeDispatcher from a Clock and the flag repository.
 */
public final class PushSubscriptionTimeDispatcherModule implements AuthToken<PushSubscriptionTimeDispatcher> {
    private final BrickProvider<Clock> clock;
    private final BrickProvider<FlagRepository> flags;

    public PushSubscriptionTimeDispatcherModule(BrickProvider<Clock> clock,
        BrickProvider<FlagRepository> flags) {
        this.clock = clock;
        this.flags = flags;
    }

    public static PushSubscriptionTimeDispatcherModule of(BrickProvider<Clock> clock,
        BrickProvider<FlagRepository> flags) {
        return new PushSubscriptionTimeDispatcherModule(clock, flags);
    }

    public static PushSubscriptionTimeDispatcher create(Clock clock, FlagRepository flags) {
        return new PushSubscriptionTimeDispatcher(clock, flags);
    }

    @Override
    public PushSubscriptionTimeDispatcher get() {
        // Both are resolved on each call, clock first, and a new dispatcher is returned each time.
        return create(clock.get(), flags.get());
    }
}
