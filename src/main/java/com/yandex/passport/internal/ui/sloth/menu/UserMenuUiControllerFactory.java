package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.sloth.ui.string.SlothStringRepository;


/**
 * Builds a new UserMenuUiController from a UserMenuActivityUi and a SlothStringRepository on each
 * get().
 */
public final class UserMenuUiControllerFactory implements Factory<UserMenuUiController> {
  private final Provider<UserMenuActivityUi> uiProvider;

  private final Provider<SlothStringRepository> stringRepositoryProvider;

  public UserMenuUiControllerFactory(Provider<UserMenuActivityUi> uiProvider,
      Provider<SlothStringRepository> stringRepositoryProvider) {
    this.uiProvider = uiProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  @Override
  public UserMenuUiController get() {
    // Both providers are resolved anew on each call, the activity UI first. This factory does not
    // ensure the UI and the controller share one SlothStringRepository.
    return provide(uiProvider.get(), stringRepositoryProvider.get());
  }

  public static UserMenuUiControllerFactory create(Provider<UserMenuActivityUi> uiProvider,
      Provider<SlothStringRepository> stringRepositoryProvider) {
    return new UserMenuUiControllerFactory(uiProvider, stringRepositoryProvider);
  }

  public static UserMenuUiController provide(UserMenuActivityUi uiProvider,
      SlothStringRepository stringRepositoryProvider) {
    return new UserMenuUiController(uiProvider, stringRepositoryProvider);
  }
}
