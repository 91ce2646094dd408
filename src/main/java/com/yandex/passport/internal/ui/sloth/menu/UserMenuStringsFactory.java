/*
 * The module is held directly, and the SlothStringsHolder arrives through a Provider that get()
 * resolves before asking the module to build the repository. provide() can also be called with a
 * holder already in hand. Either way, a null repository from the module throws a
 * NullPointerException rather than being returned.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.ui.sloth.SlothStringsHolder;
import com.yandex.passport.sloth.ui.string.SlothStringRepository;


/**
 * Supplies the SlothStringRepository that UserMenuModule builds from a SlothStringsHolder.
 */
public final class UserMenuStringsFactory implements Factory<SlothStringRepository> {
  private final UserMenuModule component;

  /**
   * Provider of the SlothStringsHolder that is passed to UserMenuModule.provideStringRepository().
   */
  private final Provider<SlothStringsHolder> sothProvider;

  public UserMenuStringsFactory(UserMenuModule component,
      Provider<SlothStringsHolder> sothProvider) {
    this.component = component;
    this.sothProvider = sothProvider;
  }

  @Override
  public SlothStringRepository get() {
    return provide(component, sothProvider.get());
  }

  public static UserMenuStringsFactory create(UserMenuModule component,
      Provider<SlothStringsHolder> sothProvider) {
    return new UserMenuStringsFactory(component, sothProvider);
  }

  public static SlothStringRepository provide(UserMenuModule component,
      SlothStringsHolder holder) {
    return Preconditions.checkNotNull(component.provideStringRepository(holder));
  }
}
