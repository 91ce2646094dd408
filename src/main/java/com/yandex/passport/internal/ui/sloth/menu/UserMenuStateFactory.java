/*
 * Supplies a UserMenuMessageMapper and needs no inputs. create() returns one shared factory from
 * the holder class, but provide() still constructs a new mapper on every call. Sharing the factory
 * therefore shares no mapper.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;


public final class UserMenuStateFactory implements Factory<UserMenuMessageMapper> {
  @Override
  public UserMenuMessageMapper get() {
    return provide();
  }

  public static UserMenuStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserMenuMessageMapper provide() {
    return new UserMenuMessageMapper();
  }

  // Holds the lazily created shared factory instance.
  private static final class InstanceHolder {
    private static final UserMenuStateFactory INSTANCE = new UserMenuStateFactory();
  }
}
