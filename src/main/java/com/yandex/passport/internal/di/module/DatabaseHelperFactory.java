/*
 * Creates a DatabaseHelper from a Context, a ValueEncryptor and a CommonDecryptUseCase via
 * AppModule.createDatabaseHelper. get() resolves the three inputs from their providers. It passes
 * them in that order to the static provideDatabaseHelper, which turns a null result into an
 * exception.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.usecase.CommonDecryptUseCase;
import com.yandex.passport.internal.usecase.ValueEncryptor;


public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the ValueEncryptor, the second argument to createDatabaseHelper.
   */
  private final Provider<ValueEncryptor> databaseCallbackProvider;
  /**
   * Supplies the CommonDecryptUseCase, passed as the third argument to createDatabaseHelper.
   */
  private final Provider<CommonDecryptUseCase> migrationProvider;

  public DatabaseHelperFactory(AppModule module, Provider<Context> contextProvider,
      Provider<ValueEncryptor> databaseCallbackProvider,
      Provider<CommonDecryptUseCase> migrationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseCallbackProvider = databaseCallbackProvider;
    this.migrationProvider = migrationProvider;
  }

  public static DatabaseHelperFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<ValueEncryptor> databaseCallbackProvider,
      Provider<CommonDecryptUseCase> migrationProvider) {
    return new DatabaseHelperFactory(module, contextProvider, databaseCallbackProvider, migrationProvider);
  }

  public static DatabaseHelper provideDatabaseHelper(AppModule module, Context context,
      ValueEncryptor valueEncryptor, CommonDecryptUseCase migration) {
    // checkNotNullFromProvides throws a NullPointerException when createDatabaseHelper returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.createDatabaseHelper(context, valueEncryptor, migration));
  }

  @Override
  public DatabaseHelper get() {
    // The providers are called left to right on each get(): Context, then ValueEncryptor, then
    // CommonDecryptUseCase.
    return provideDatabaseHelper(module, contextProvider.get(), databaseCallbackProvider.get(), migrationProvider.get());
  }
}
