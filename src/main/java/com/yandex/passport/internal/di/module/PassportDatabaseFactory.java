package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.database.PassportDatabase;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the PassportDatabase that both diary DAO factories take as input.
 * AppModule.createPassportDatabase makes it from a Context.
 */
public final class PassportDatabaseFactory implements AuthToken<PassportDatabase> {
  private final AppModule module;
  private final BrickProvider<Context> contextProvider;

  public PassportDatabaseFactory(AppModule module, BrickProvider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PassportDatabaseFactory create(AppModule module,
      BrickProvider<Context> contextProvider) {
    return new PassportDatabaseFactory(module, contextProvider);
  }

  public static PassportDatabase providePassportDatabase(AppModule module, Context context) {
    return Providers.checkNotNullFromProvides(module.createPassportDatabase(context));
  }

  @Override
  public PassportDatabase get() {
    // Nothing is cached here, so each get() asks the module for a database again.
    return providePassportDatabase(module, contextProvider.get());
  }
}
