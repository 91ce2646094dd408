package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothRunner;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies StartSlothMiddleware with a SlothRunner and BouncerEvents. Both are obtained only
 * inside get().
 */
public final class StartSlothMiddlewareFactory implements do1<StartSlothMiddleware> {
  private final KQ3<SlothRunner> slothRunner;

  private final KQ3<BouncerEvents> bouncerStore;

  public StartSlothMiddlewareFactory(KQ3<SlothRunner> slothRunner,
      KQ3<BouncerEvents> bouncerStore) {
    this.slothRunner = slothRunner;
    this.bouncerStore = bouncerStore;
  }

  public static StartSlothMiddlewareFactory create(
      KQ3<SlothRunner> slothRunnerProvider,
      KQ3<BouncerEvents> bouncerStoreProvider) {
    return new StartSlothMiddlewareFactory(slothRunnerProvider, bouncerStoreProvider);
  }

  /**
   * Runner first, then events, matching the StartSlothMiddleware constructor.
   */
  public static StartSlothMiddleware newInstance(SlothRunner slothRunner,
      BouncerEvents bouncerStore) {
    return new StartSlothMiddleware(slothRunner, bouncerStore);
  }

  @Override
  public StartSlothMiddleware get() {
    // Both providers are asked on every call. Sharing of the BouncerEvents instance with other
    // middlewares depends on its provider.
    return newInstance(slothRunner.get(), bouncerStore.get());
  }
}
