/*
 * Supplies a SubscriptionDao by giving a DatabaseHelper to AppModule.createSubscriptionDao. get()
 * resolves the helper on each call. The static provideSecondaryDao then calls the module and
 * rejects null. It follows the same pattern as LocalDaoFactory, which builds a ClientTokenDao from
 * the same input type.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;


public final class SecondaryDaoFactory implements Factory<SubscriptionDao> {
  private final AppModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public SecondaryDaoFactory(AppModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static SecondaryDaoFactory create(AppModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new SecondaryDaoFactory(module, databaseHelperProvider);
  }

  public static SubscriptionDao provideSecondaryDao(AppModule module, DatabaseHelper databaseHelper) {
    // checkNotNullFromProvides throws a NullPointerException when createSubscriptionDao returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.createSubscriptionDao(databaseHelper));
  }

  @Override
  public SubscriptionDao get() {
    // The DatabaseHelper is resolved on every call; no DAO is kept between calls.
    return provideSecondaryDao(module, databaseHelperProvider.get());
  }
}
