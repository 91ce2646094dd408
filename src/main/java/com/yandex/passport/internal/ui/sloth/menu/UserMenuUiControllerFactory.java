package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.sloth.ui.string.StringRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a new UserMenuUiController from a UserMenuActivityUi and a StringRepository on each
 * get().
 */
public final class UserMenuUiControllerFactory implements AuthToken<UserMenuUiController> {
  private final BrickProvider<UserMenuActivityUi> uiProvider;

  private final BrickProvider<StringRepository> stringRepositoryProvider;

  public UserMenuUiControllerFactory(BrickProvider<UserMenuActivityUi> uiProvider,
      BrickProvider<StringRepository> stringRepositoryProvider) {
    this.uiProvider = uiProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  @Override
  public UserMenuUiController get() {
    // Both providers are resolved anew on each call, the activity UI first. This factory does not
    // ensure the UI and the controller share one StringRepository.
    return provide(uiProvider.get(), stringRepositoryProvider.get());
  }

  public static UserMenuUiControllerFactory create(BrickProvider<UserMenuActivityUi> uiProvider,
      BrickProvider<StringRepository> stringRepositoryProvider) {
    return new UserMenuUiControllerFactory(uiProvider, stringRepositoryProvider);
  }

  public static UserMenuUiController provide(UserMenuActivityUi uiProvider,
      StringRepository stringRepositoryProvider) {
    return new UserMenuUiController(uiProvider, stringRepositoryProvider);
  }
}
