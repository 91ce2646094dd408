package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryDao;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the DiaryDao from AppModule.createDiaryDao. DiaryDaoFactory yields the DiaryInsertDao
 * from the same kind of PassportDatabase input.
 */
public final class DiaryEntryDaoFactory implements AuthToken<DiaryDao> {
  private final AppModule module;
  private final BrickProvider<PassportDatabase> passportDatabaseProvider;

  public DiaryEntryDaoFactory(AppModule module,
      BrickProvider<PassportDatabase> passportDatabaseProvider) {
    this.module = module;
    this.passportDatabaseProvider = passportDatabaseProvider;
  }

  public static DiaryEntryDaoFactory create(AppModule module,
      BrickProvider<PassportDatabase> passportDatabaseProvider) {
    return new DiaryEntryDaoFactory(module, passportDatabaseProvider);
  }

  public static DiaryDao provideDiaryEntryDao(AppModule module, PassportDatabase passportDatabase) {
    return Providers.checkNotNullFromProvides(module.createDiaryDao(passportDatabase));
  }

  @Override
  public DiaryDao get() {
    // Every call does a new lookup on the database provider and on the module, and no instance is
    // kept here.
    return provideDiaryEntryDao(module, passportDatabaseProvider.get());
  }
}
