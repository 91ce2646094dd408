package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.database.DatabaseStorage;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the DatabaseStorage from AppModule.createDatabaseStorage, which needs only a Context.
 */
public final class DatabaseWrapperFactory implements AuthToken<DatabaseStorage> {
  private final AppModule module;
  private final BrickProvider<Context> contextProvider;

  public DatabaseWrapperFactory(AppModule module, BrickProvider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseWrapperFactory create(AppModule module,
      BrickProvider<Context> contextProvider) {
    return new DatabaseWrapperFactory(module, contextProvider);
  }

  public static DatabaseStorage provideDatabaseWrapper(AppModule module, Context context) {
    return Providers.checkNotNullFromProvides(module.createDatabaseStorage(context));
  }

  @Override
  public DatabaseStorage get() {
    // The Context is fetched on every call, and the module is asked again each time.
    return provideDatabaseWrapper(module, contextProvider.get());
  }
}
