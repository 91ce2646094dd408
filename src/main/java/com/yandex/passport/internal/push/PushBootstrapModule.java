/*
 * Builds a PushSubscriptionScheduler from a Context, PassportProperties, a PermissionManager,
 * flags and a SubscriptionEnqueuePerformer. The constructor stores the providers, and get()
 * resolves them together and makes a new scheduler on every call. The performer input is the type
 * SubscriptionEnqueuePerformerModule produces, and that module in turn wires in the registration
 * use case from RegistrationUseCaseModule.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.permission.PermissionManager;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.PassportProperties;


public final class PushBootstrapModule implements Factory<PushSubscriptionScheduler> {
    private final Provider<Context> context;
    private final Provider<PassportProperties> properties;
    private final Provider<PermissionManager> permissionChecker;
    private final Provider<FlagRepository> flags;
    private final Provider<SubscriptionEnqueuePerformer> performer;

    public PushBootstrapModule(Provider<Context> context,
        Provider<PassportProperties> properties,
        Provider<PermissionManager> permissionChecker,
        Provider<FlagRepository> flags,
        Provider<SubscriptionEnqueuePerformer> performer) {
        this.context = context;
        this.properties = properties;
        this.permissionChecker = permissionChecker;
        this.flags = flags;
        this.performer = performer;
    }

    public static PushBootstrapModule of(Provider<Context> context,
        Provider<PassportProperties> properties,
        Provider<PermissionManager> permissionChecker,
        Provider<FlagRepository> flags,
        Provider<SubscriptionEnqueuePerformer> performer) {
        return new PushBootstrapModule(context, properties, permissionChecker, flags, performer);
    }

    public static PushSubscriptionScheduler create(Context context,
        PassportProperties properties, PermissionManager permissionChecker, FlagRepository flags,
        SubscriptionEnqueuePerformer performer) {
        return new PushSubscriptionScheduler(context, properties, permissionChecker,
            flags, performer);
    }

    @Override
    public PushSubscriptionScheduler get() {
        // When performer is SubscriptionEnqueuePerformerModule, resolving it also builds a
        // PassportPushRegistrationUseCase, while the subscription manager behind that use case
        // stays deferred behind DoubleCheck.lazy.
        return create(context.get(), properties.get(), permissionChecker.get(), flags.get(),
            performer.get());
    }
}
