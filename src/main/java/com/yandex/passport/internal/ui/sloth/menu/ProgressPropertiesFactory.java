/*
 * Supplies the ProgressProperties that UserMenuModule returns, as a Factory. The module is fixed
 * at construction, and get() delegates to the static provide(). provide() asks the module anew
 * each time and rejects a null result with a NullPointerException.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.properties.ProgressProperties;


public final class ProgressPropertiesFactory implements Factory<ProgressProperties> {
  private final UserMenuModule component;

  public ProgressPropertiesFactory(UserMenuModule component) {
    this.component = component;
  }

  @Override
  public ProgressProperties get() {
    return provide(component);
  }

  public static ProgressPropertiesFactory create(UserMenuModule component) {
    return new ProgressPropertiesFactory(component);
  }

  public static ProgressProperties provide(UserMenuModule component) {
    return Preconditions.checkNotNull(component.getProgressProperties());
  }
}
