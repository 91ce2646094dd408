package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.ui.sloth.SlothStringsHolder;
import com.yandex.passport.sloth.ui.string.StringRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the StringRepository that UserMenuModule builds from a SlothStringsHolder.
 */
public final class UserMenuStringsFactory implements AuthToken<StringRepository> {
  private final UserMenuModule component;

  private final BrickProvider<SlothStringsHolder> sothProvider;

  public UserMenuStringsFactory(UserMenuModule component,
      BrickProvider<SlothStringsHolder> sothProvider) {
    this.component = component;
    this.sothProvider = sothProvider;
  }

  @Override
  public StringRepository get() {
    // The holder is fetched from sothProvider on every call, so each get() may ask the module to
    // build from a different holder.
    return provide(component, sothProvider.get());
  }

  public static UserMenuStringsFactory create(UserMenuModule component,
      BrickProvider<SlothStringsHolder> sothProvider) {
    return new UserMenuStringsFactory(component, sothProvider);
  }

  public static StringRepository provide(UserMenuModule component,
      SlothStringsHolder holder) {
    return Providers.checkNotNull(component.provideStringRepository(holder));
  }
}
