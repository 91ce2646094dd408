/*
 * Builds a RoundaboutAdapter from three slab providers, one each for AddNewSlab, PhonishSlab and
 * AccountSlab. Unlike the other factories in this package, get() never calls these providers. It
 * passes the Provider objects themselves to newInstance, so no slab is built when the adapter is
 * created, and the adapter decides when to request each slab.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab;


public final class RoundaboutAdapterFactory implements Factory<RoundaboutAdapter> {
  private final Provider<AddNewSlab> addNewSlabProvider;

  private final Provider<PhonishSlab> phonishSlabProvider;

  private final Provider<AccountSlab> accountSlabProvider;

  public RoundaboutAdapterFactory(Provider<AddNewSlab> addNewSlabProvider,
      Provider<PhonishSlab> phonishSlabProvider, Provider<AccountSlab> accountSlabProvider) {
    this.addNewSlabProvider = addNewSlabProvider;
    this.phonishSlabProvider = phonishSlabProvider;
    this.accountSlabProvider = accountSlabProvider;
  }

  @Override
  public RoundaboutAdapter get() {
    // The providers are forwarded unresolved, so a slab is only constructed once the adapter calls
    // get() on its provider. Resolving them here instead would build all three slabs every time an
    // adapter is made.
    return newInstance(addNewSlabProvider, phonishSlabProvider, accountSlabProvider);
  }

  public static RoundaboutAdapterFactory create(Provider<AddNewSlab> addNewSlabProvider,
      Provider<PhonishSlab> phonishSlabProvider, Provider<AccountSlab> accountSlabProvider) {
    return new RoundaboutAdapterFactory(addNewSlabProvider, phonishSlabProvider, accountSlabProvider);
  }

  public static RoundaboutAdapter newInstance(Provider<AddNewSlab> addNewSlabProvider,
      Provider<PhonishSlab> phonishSlabProvider, Provider<AccountSlab> accountSlabProvider) {
    return new RoundaboutAdapter(addNewSlabProvider, phonishSlabProvider, accountSlabProvider);
  }
}
