package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.push.NotificationStateChecker;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Produces the NotificationStateChecker that CoreServicesModule.providePushNotificationHelper
 * makes from a PushSubscriptionScheduler and a Context.
 */
public final class PushServiceFactory implements AuthToken<NotificationStateChecker> {
  private final CoreServicesModule module;
  private final BrickProvider<PushSubscriptionScheduler> pushControllerProvider;
  private final BrickProvider<Context> contextProvider;

  public PushServiceFactory(CoreServicesModule module,
      BrickProvider<PushSubscriptionScheduler> pushControllerProvider,
      BrickProvider<Context> contextProvider) {
    this.module = module;
    this.pushControllerProvider = pushControllerProvider;
    this.contextProvider = contextProvider;
  }

  public static PushServiceFactory create(CoreServicesModule module,
      BrickProvider<PushSubscriptionScheduler> pushControllerProvider,
      BrickProvider<Context> contextProvider) {
    return new PushServiceFactory(module, pushControllerProvider, contextProvider);
  }

  /**
   * Static entry for callers that already hold both inputs. The scheduler comes first, matching
   * the module method's parameter order.
   */
  public static NotificationStateChecker providePushService(CoreServicesModule module,
      PushSubscriptionScheduler pushController, Context context) {
    return Providers.checkNotNullFromProvides(module.providePushNotificationHelper(pushController, context));
  }

  @Override
  public NotificationStateChecker get() {
    // Each call pulls a fresh value from both providers and asks the module again, so nothing is
    // cached here.
    return providePushService(module, pushControllerProvider.get(), contextProvider.get());
  }
}
