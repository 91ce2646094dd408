package com.yandex.passport.internal.push;

import android.content.Context;

import unnamed.AuthToken;
import unnamed.BrickProvider;

public final class PushNotificationStoreModule implements AuthToken<PushAvailabilityDetector> {
    private final BrickProvider<Context> context;

    public PushNotificationStoreModule(BrickProvider<Context> context) {
        this.context = context;
    }

    public static PushNotificationStoreModule of(BrickProvider<Context> context) {
        return new PushNotificationStoreModule(context);
    }

    public static PushAvailabilityDetector create(Context context) {
        return new PushAvailabilityDetector(context);
    }

    @Override
    public PushAvailabilityDetector get() {
        // Context is resolved on each call and a new PushAvailabilityDetector is built every time.
        return create(context.get());
    }
}
