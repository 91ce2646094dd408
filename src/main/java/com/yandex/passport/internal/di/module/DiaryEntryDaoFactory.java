/*
 * Obtains a DiaryDao from a PassportDatabase through AppModule.createDiaryDao. get() resolves the
 * database from its provider. The static provideDiaryEntryDao then calls the module and rejects
 * null. It is the DiaryDao counterpart of DiaryDaoFactory, which yields a DiaryInsertDao from the
 * same input type.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryDao;


public final class DiaryEntryDaoFactory implements Factory<DiaryDao> {
  private final AppModule module;
  private final Provider<PassportDatabase> passportDatabaseProvider;

  public DiaryEntryDaoFactory(AppModule module,
      Provider<PassportDatabase> passportDatabaseProvider) {
    this.module = module;
    this.passportDatabaseProvider = passportDatabaseProvider;
  }

  public static DiaryEntryDaoFactory create(AppModule module,
      Provider<PassportDatabase> passportDatabaseProvider) {
    return new DiaryEntryDaoFactory(module, passportDatabaseProvider);
  }

  public static DiaryDao provideDiaryEntryDao(AppModule module, PassportDatabase passportDatabase) {
    // A null from createDiaryDao is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(module.createDiaryDao(passportDatabase));
  }

  @Override
  public DiaryDao get() {
    // Each call resolves the database again and asks the module for a DAO; nothing is stored here.
    return provideDiaryEntryDao(module, passportDatabaseProvider.get());
  }
}
