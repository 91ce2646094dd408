package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.dao.ClientTokenDao;
import com.yandex.passport.internal.database.DatabaseHelper;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the ClientTokenDao that AppModule.createClientTokenDao builds on top of a
 * DatabaseHelper.
 */
public final class LocalDaoFactory implements AuthToken<ClientTokenDao> {
  private final AppModule module;
  private final BrickProvider<DatabaseHelper> databaseHelperProvider;

  public LocalDaoFactory(AppModule module, BrickProvider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static LocalDaoFactory create(AppModule module,
      BrickProvider<DatabaseHelper> databaseHelperProvider) {
    return new LocalDaoFactory(module, databaseHelperProvider);
  }

  public static ClientTokenDao provideLocalDao(AppModule module, DatabaseHelper databaseHelper) {
    return Providers.checkNotNullFromProvides(module.createClientTokenDao(databaseHelper));
  }

  @Override
  public ClientTokenDao get() {
    // The DatabaseHelper is taken from its provider on every call, so whether it is shared depends
    // on that provider.
    return provideLocalDao(module, databaseHelperProvider.get());
  }
}
