package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Combines the finish-with-item and item-click command performers into a
 * UserMenuSlothPerformBinder. A new binder is created on every get().
 */
public final class UserMenuCommandsFactory implements AuthToken<UserMenuSlothPerformBinder> {
  private final BrickProvider<FinishWithItemCommandPerformer> finishWithItemPerformer;

  private final BrickProvider<ItemClickCommandPerformer> itemClickPerformer;

  public UserMenuCommandsFactory(BrickProvider<FinishWithItemCommandPerformer> finishWithItemPerformer,
      BrickProvider<ItemClickCommandPerformer> itemClickPerformer) {
    this.finishWithItemPerformer = finishWithItemPerformer;
    this.itemClickPerformer = itemClickPerformer;
  }

  @Override
  public UserMenuSlothPerformBinder get() {
    // Both performer providers are resolved on each call, finish-with-item first. If either
    // provider's get() throws, no binder is built.
    return provide(finishWithItemPerformer.get(), itemClickPerformer.get());
  }

  public static UserMenuCommandsFactory create(
      BrickProvider<FinishWithItemCommandPerformer> finishWithItemPerformer,
      BrickProvider<ItemClickCommandPerformer> itemClickPerformer) {
    return new UserMenuCommandsFactory(finishWithItemPerformer, itemClickPerformer);
  }

  public static UserMenuSlothPerformBinder provide(
      FinishWithItemCommandPerformer finishWithItemPerformer,
      ItemClickCommandPerformer itemClickPerformer) {
    return new UserMenuSlothPerformBinder(finishWithItemPerformer, itemClickPerformer);
  }
}
