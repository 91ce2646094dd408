/*
 * Assembles a UserMenuSlothPerformBinder from the two user-menu command performers, one for
 * finishing with an item and one for item clicks. get() pulls each performer from its Provider,
 * finish-with-item first, and passes both to the static provide(). provide() constructs a new
 * binder on each call. create() only wraps the providers in a factory instance.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer;


public final class UserMenuCommandsFactory implements Factory<UserMenuSlothPerformBinder> {
  private final Provider<FinishWithItemCommandPerformer> finishWithItemPerformer;

  private final Provider<ItemClickCommandPerformer> itemClickPerformer;

  public UserMenuCommandsFactory(Provider<FinishWithItemCommandPerformer> finishWithItemPerformer,
      Provider<ItemClickCommandPerformer> itemClickPerformer) {
    this.finishWithItemPerformer = finishWithItemPerformer;
    this.itemClickPerformer = itemClickPerformer;
  }

  @Override
  public UserMenuSlothPerformBinder get() {
    // The argument order matters: provide() and the binder constructor take the finish-with-item
    // performer first, then the item-click performer.
    return provide(finishWithItemPerformer.get(), itemClickPerformer.get());
  }

  public static UserMenuCommandsFactory create(
      Provider<FinishWithItemCommandPerformer> finishWithItemPerformer,
      Provider<ItemClickCommandPerformer> itemClickPerformer) {
    return new UserMenuCommandsFactory(finishWithItemPerformer, itemClickPerformer);
  }

  public static UserMenuSlothPerformBinder provide(
      FinishWithItemCommandPerformer finishWithItemPerformer,
      ItemClickCommandPerformer itemClickPerformer) {
    return new UserMenuSlothPerformBinder(finishWithItemPerformer, itemClickPerformer);
  }
}
