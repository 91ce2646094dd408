package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Unlike its siblings, this factory passes the three slab providers themselves to
 * RoundaboutAdapter instead of calling get() on them.
 */
public final class RoundaboutAdapterFactory implements AuthToken<RoundaboutAdapter> {
  private final BrickProvider<AddNewSlab> addNewSlabProvider;

  private final BrickProvider<PhonishSlab> phonishSlabProvider;

  private final BrickProvider<AccountSlab> accountSlabProvider;

  public RoundaboutAdapterFactory(BrickProvider<AddNewSlab> addNewSlabProvider,
      BrickProvider<PhonishSlab> phonishSlabProvider, BrickProvider<AccountSlab> accountSlabProvider) {
    this.addNewSlabProvider = addNewSlabProvider;
    this.phonishSlabProvider = phonishSlabProvider;
    this.accountSlabProvider = accountSlabProvider;
  }

  @Override
  public RoundaboutAdapter get() {
    // No provider is queried here, so creating the adapter builds no slab. The adapter decides
    // when each slab is obtained.
    return newInstance(addNewSlabProvider, phonishSlabProvider, accountSlabProvider);
  }

  public static RoundaboutAdapterFactory create(BrickProvider<AddNewSlab> addNewSlabProvider,
      BrickProvider<PhonishSlab> phonishSlabProvider, BrickProvider<AccountSlab> accountSlabProvider) {
    return new RoundaboutAdapterFactory(addNewSlabProvider, phonishSlabProvider, accountSlabProvider);
  }

  public static RoundaboutAdapter newInstance(BrickProvider<AddNewSlab> addNewSlabProvider,
      BrickProvider<PhonishSlab> phonishSlabProvider, BrickProvider<AccountSlab> accountSlabProvider) {
    return new RoundaboutAdapter(addNewSlabProvider, phonishSlabProvider, accountSlabProvider);
  }
}
