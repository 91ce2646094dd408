/*
 * Builds StartSlothMiddleware objects from a SlothRunner and a BouncerEvents, both supplied by
 * Providers. The constructor and create only keep the providers, while get resolves them and
 * passes them to newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothRunner;


public final class StartSlothMiddlewareFactory implements Factory<StartSlothMiddleware> {
  private final Provider<SlothRunner> slothRunner;

  /**
   * Holds the BouncerEvents provider under the name bouncerStore; it is the second constructor
   * argument.
   */
  private final Provider<BouncerEvents> bouncerStore;

  /**
   * Stores both providers unresolved, so building this factory does not create the runner or the
   * events object.
   */
  public StartSlothMiddlewareFactory(Provider<SlothRunner> slothRunner,
      Provider<BouncerEvents> bouncerStore) {
    this.slothRunner = slothRunner;
    this.bouncerStore = bouncerStore;
  }

  public static StartSlothMiddlewareFactory create(
      Provider<SlothRunner> slothRunnerProvider,
      Provider<BouncerEvents> bouncerStoreProvider) {
    return new StartSlothMiddlewareFactory(slothRunnerProvider, bouncerStoreProvider);
  }

  /**
   * The runner comes first and the events object second, matching the StartSlothMiddleware
   * constructor.
   */
  public static StartSlothMiddleware newInstance(SlothRunner slothRunner,
      BouncerEvents bouncerStore) {
    return new StartSlothMiddleware(slothRunner, bouncerStore);
  }

  /**
   * Resolves the runner provider and then the events provider on each call, and returns a new
   * middleware.
   */
  @Override
  public StartSlothMiddleware get() {
    return newInstance(slothRunner.get(), bouncerStore.get());
  }
}
