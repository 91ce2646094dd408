package com.yandex.passport.internal.ui.sloth.menu;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Despite its name, this supplies UserMenuSlothDependencies. Each get() builds a new one around
 * the UserMenuSlothPerformBinder the commands provider currently returns.
 */
public final class UserMenuPresenterFactory implements AuthToken<UserMenuSlothDependencies> {
  private final BrickProvider<UserMenuSlothPerformBinder> commandsProvider;

  public UserMenuPresenterFactory(BrickProvider<UserMenuSlothPerformBinder> commandsProvider) {
    this.commandsProvider = commandsProvider;
  }

  @Override
  public UserMenuSlothDependencies get() {
    return provide(commandsProvider.get());
  }

  public static UserMenuPresenterFactory create(
      BrickProvider<UserMenuSlothPerformBinder> commandsProvider) {
    return new UserMenuPresenterFactory(commandsProvider);
  }

  public static UserMenuSlothDependencies provide(UserMenuSlothPerformBinder commandsProvider) {
    return new UserMenuSlothDependencies(commandsProvider);
  }
}
