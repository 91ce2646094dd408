/*
 * Produces a NotificationStateChecker from a PushSubscriptionScheduler and a Context through
 * CoreServicesModule.providePushNotificationHelper. get() resolves the scheduler first, then the
 * Context. It passes both to the static providePushService, which throws if the module returns
 * null.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.internal.push.NotificationStateChecker;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;


public final class PushServiceFactory implements Factory<NotificationStateChecker> {
  private final CoreServicesModule module;
  /**
   * Supplies the PushSubscriptionScheduler, the first argument to providePushNotificationHelper.
   */
  private final Provider<PushSubscriptionScheduler> pushControllerProvider;
  private final Provider<Context> contextProvider;

  public PushServiceFactory(CoreServicesModule module,
      Provider<PushSubscriptionScheduler> pushControllerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.pushControllerProvider = pushControllerProvider;
    this.contextProvider = contextProvider;
  }

  public static PushServiceFactory create(CoreServicesModule module,
      Provider<PushSubscriptionScheduler> pushControllerProvider,
      Provider<Context> contextProvider) {
    return new PushServiceFactory(module, pushControllerProvider, contextProvider);
  }

  public static NotificationStateChecker providePushService(CoreServicesModule module,
      PushSubscriptionScheduler pushController, Context context) {
    // A null from providePushNotificationHelper raises a NullPointerException rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(module.providePushNotificationHelper(pushController, context));
  }

  @Override
  public NotificationStateChecker get() {
    // Argument order must match the module method: scheduler first, Context second; both are
    // resolved on every call.
    return providePushService(module, pushControllerProvider.get(), contextProvider.get());
  }
}
