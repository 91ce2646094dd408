/*
 * Obtains a DiaryInsertDao from a PassportDatabase through AppModule.createDiaryInsertDao. get()
 * resolves the database from its provider. The static provideDiaryDao then calls the module and
 * rejects null. DiaryEntryDaoFactory has the same shape but yields a DiaryDao from the same
 * PassportDatabase type.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;


public final class DiaryDaoFactory implements Factory<DiaryInsertDao> {
  private final AppModule module;
  private final Provider<PassportDatabase> passportDatabaseProvider;

  public DiaryDaoFactory(AppModule module,
      Provider<PassportDatabase> passportDatabaseProvider) {
    this.module = module;
    this.passportDatabaseProvider = passportDatabaseProvider;
  }

  public static DiaryDaoFactory create(AppModule module,
      Provider<PassportDatabase> passportDatabaseProvider) {
    return new DiaryDaoFactory(module, passportDatabaseProvider);
  }

  public static DiaryInsertDao provideDiaryDao(AppModule module, PassportDatabase passportDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if createDiaryInsertDao returns null.
    return Preconditions.checkNotNullFromProvides(module.createDiaryInsertDao(passportDatabase));
  }

  @Override
  public DiaryInsertDao get() {
    // The PassportDatabase is resolved on every call, and the factory keeps no DAO of its own.
    return provideDiaryDao(module, passportDatabaseProvider.get());
  }
}
