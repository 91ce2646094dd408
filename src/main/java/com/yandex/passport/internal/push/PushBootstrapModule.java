package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.permission.PermissionChecker2;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds PushSubscriptionScheduler from context, properties, a permission checker, flags and a
 * SubscriptionEnqueuePerformer.
 */
public final class PushBootstrapModule implements AuthToken<PushSubscriptionScheduler> {
    private final BrickProvider<Context> context;
    private final BrickProvider<PassportProperties> properties;
    private final BrickProvider<PermissionChecker2> permissionChecker;
    private final BrickProvider<FlagRepository> flags;
    private final BrickProvider<SubscriptionEnqueuePerformer> performer;

    public PushBootstrapModule(BrickProvider<Context> context,
        BrickProvider<PassportProperties> properties,
        BrickProvider<PermissionChecker2> permissionChecker,
        BrickProvider<FlagRepository> flags,
        BrickProvider<SubscriptionEnqueuePerformer> performer) {
        this.context = context;
        this.properties = properties;
        this.permissionChecker = permissionChecker;
        this.flags = flags;
        this.performer = performer;
    }

    public static PushBootstrapModule of(BrickProvider<Context> context,
        BrickProvider<PassportProperties> properties,
        BrickProvider<PermissionChecker2> permissionChecker,
        BrickProvider<FlagRepository> flags,
        BrickProvider<SubscriptionEnqueuePerformer> performer) {
        return new PushBootstrapModule(context, properties, permissionChecker, flags, performer);
    }

    public static PushSubscriptionScheduler create(Context context,
        PassportProperties properties, PermissionChecker2 permissionChecker, FlagRepository flags,
        SubscriptionEnqueuePerformer performer) {
        return new PushSubscriptionScheduler(context, properties, permissionChecker,
            flags, performer);
    }

    @Override
    public PushSubscriptionScheduler get() {
        // Resolves every provider on each call, including performer. The enqueue performer is
        // therefore obtained when the scheduler is built, not when it first schedules work.
        return create(context.get(), properties.get(), permissionChecker.get(), flags.get(),
            performer.get());
    }
}
