package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the DiaryInsertDao that AppModule.createDiaryInsertDao obtains from a PassportDatabase.
 * DiaryEntryDaoFactory draws a DiaryDao from the same kind of input.
 */
public final class DiaryDaoFactory implements AuthToken<DiaryInsertDao> {
  private final AppModule module;
  private final BrickProvider<PassportDatabase> passportDatabaseProvider;

  public DiaryDaoFactory(AppModule module,
      BrickProvider<PassportDatabase> passportDatabaseProvider) {
    this.module = module;
    this.passportDatabaseProvider = passportDatabaseProvider;
  }

  public static DiaryDaoFactory create(AppModule module,
      BrickProvider<PassportDatabase> passportDatabaseProvider) {
    return new DiaryDaoFactory(module, passportDatabaseProvider);
  }

  public static DiaryInsertDao provideDiaryDao(AppModule module, PassportDatabase passportDatabase) {
    return Providers.checkNotNullFromProvides(module.createDiaryInsertDao(passportDatabase));
  }

  @Override
  public DiaryInsertDao get() {
    // The database is taken from its provider on each get(). Sharing one database across DAOs
    // depends on that provider.
    return provideDiaryDao(module, passportDatabaseProvider.get());
  }
}
