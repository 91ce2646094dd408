package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.sloth.ui.string.StringRepository;


/**
 * Builds a new UserMenuUiController from a UserMenuActivityUi and a StringRepository on each
 * get().
 */
public final class UserMenuUiControllerFactory implements Factory<UserMenuUiController> {
  private final Provider<UserMenuActivityUi> uiProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  public UserMenuUiControllerFactory(Provider<UserMenuActivityUi> uiProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    this.uiProvider = uiProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  @Override
  public UserMenuUiController get() {
    // Both providers are resolved anew on each call, the activity UI first. This factory does not
    // ensure the UI and the controller share one StringRepository.
    return provide(uiProvider.get(), stringRepositoryProvider.get());
  }

  public static UserMenuUiControllerFactory create(Provider<UserMenuActivityUi> uiProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    return new UserMenuUiControllerFactory(uiProvider, stringRepositoryProvider);
  }

  public static UserMenuUiController provide(UserMenuActivityUi uiProvider,
      StringRepository stringRepositoryProvider) {
    return new UserMenuUiController(uiProvider, stringRepositoryProvider);
  }
}
