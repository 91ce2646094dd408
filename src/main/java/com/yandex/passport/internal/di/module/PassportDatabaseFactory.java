/*
 * Creates a PassportDatabase from a Context via AppModule.createPassportDatabase. get() resolves
 * the Context each time, and the static providePassportDatabase calls the module and turns null
 * into an exception.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.internal.database.PassportDatabase;


public final class PassportDatabaseFactory implements Factory<PassportDatabase> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public PassportDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PassportDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PassportDatabaseFactory(module, contextProvider);
  }

  public static PassportDatabase providePassportDatabase(AppModule module, Context context) {
    // A null PassportDatabase from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createPassportDatabase(context));
  }

  @Override
  public PassportDatabase get() {
    // No caching: each call asks the module again, so whether one database object is shared
    // depends on the module or the scope around this factory.
    return providePassportDatabase(module, contextProvider.get());
  }
}
