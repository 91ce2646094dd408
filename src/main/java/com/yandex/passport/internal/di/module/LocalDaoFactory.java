/*
 * Supplies a ClientTokenDao by giving a DatabaseHelper to AppModule.createClientTokenDao. get()
 * resolves the helper on each call. The static provideLocalDao then calls the module and rejects
 * null. SecondaryDaoFactory builds a SubscriptionDao from the same DatabaseHelper type in the same
 * way.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.dao.ClientTokenDao;
import com.yandex.passport.internal.database.DatabaseHelper;


public final class LocalDaoFactory implements Factory<ClientTokenDao> {
  private final AppModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LocalDaoFactory(AppModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static LocalDaoFactory create(AppModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LocalDaoFactory(module, databaseHelperProvider);
  }

  public static ClientTokenDao provideLocalDao(AppModule module, DatabaseHelper databaseHelper) {
    // checkNotNullFromProvides throws a NullPointerException when createClientTokenDao returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.createClientTokenDao(databaseHelper));
  }

  @Override
  public ClientTokenDao get() {
    // The DatabaseHelper is resolved on every call; the factory holds no DAO between calls.
    return provideLocalDao(module, databaseHelperProvider.get());
  }
}
