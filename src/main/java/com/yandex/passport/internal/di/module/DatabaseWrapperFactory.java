/*
 * Supplies a DatabaseStorage by calling AppModule.createDatabaseStorage with a Context obtained
 * from its provider at each get(). The static provideDatabaseWrapper performs the call and the
 * null check, and create mirrors the constructor.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.internal.database.DatabaseStorage;


public final class DatabaseWrapperFactory implements Factory<DatabaseStorage> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public DatabaseWrapperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseWrapperFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new DatabaseWrapperFactory(module, contextProvider);
  }

  public static DatabaseStorage provideDatabaseWrapper(AppModule module, Context context) {
    // A null DatabaseStorage from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createDatabaseStorage(context));
  }

  @Override
  public DatabaseStorage get() {
    // No caching: each call resolves the Context and calls the module again.
    return provideDatabaseWrapper(module, contextProvider.get());
  }
}
