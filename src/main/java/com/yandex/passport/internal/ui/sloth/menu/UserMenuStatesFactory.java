/*
 * Supplies a UserMenuDummyAction and needs no inputs. create() hands out the single factory kept
 * in the holder class, yet each get() or provide() call constructs a fresh UserMenuDummyAction.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;


public final class UserMenuStatesFactory implements Factory<UserMenuDummyAction> {
  @Override
  public UserMenuDummyAction get() {
    return provide();
  }

  public static UserMenuStatesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserMenuDummyAction provide() {
    return new UserMenuDummyAction();
  }

  // Holds the lazily created shared factory instance.
  private static final class InstanceHolder {
    private static final UserMenuStatesFactory INSTANCE = new UserMenuStatesFactory();
  }
}
