/*
 * Produces UserMenuSlothDependencies that wrap a UserMenuSlothPerformBinder. get() takes the
 * binder from the stored Provider and hands it to provide(), which constructs a new dependencies
 * object each time. create() only stores that Provider in a fresh factory.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class UserMenuPresenterFactory implements Factory<UserMenuSlothDependencies> {
  private final Provider<UserMenuSlothPerformBinder> commandsProvider;

  public UserMenuPresenterFactory(Provider<UserMenuSlothPerformBinder> commandsProvider) {
    this.commandsProvider = commandsProvider;
  }

  @Override
  public UserMenuSlothDependencies get() {
    return provide(commandsProvider.get());
  }

  public static UserMenuPresenterFactory create(
      Provider<UserMenuSlothPerformBinder> commandsProvider) {
    return new UserMenuPresenterFactory(commandsProvider);
  }

  public static UserMenuSlothDependencies provide(UserMenuSlothPerformBinder commandsProvider) {
    return new UserMenuSlothDependencies(commandsProvider);
  }
}
