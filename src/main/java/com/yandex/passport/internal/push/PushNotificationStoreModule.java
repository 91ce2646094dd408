/*
 * Factory for PushAvailabilityDetector that needs only a Context; get() resolves the context and
 * creates a new detector on each call, and SubscriptionManagerModule takes this same type under
 * the name accountsHolder.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;


public final class PushNotificationStoreModule implements Factory<PushAvailabilityDetector> {
    private final Provider<Context> context;

    public PushNotificationStoreModule(Provider<Context> context) {
        this.context = context;
    }

    public static PushNotificationStoreModule of(Provider<Context> context) {
        return new PushNotificationStoreModule(context);
    }

    public static PushAvailabilityDetector create(Context context) {
        return new PushAvailabilityDetector(context);
    }

    @Override
    public PushAvailabilityDetector get() {
        return create(context.get());
    }
}
