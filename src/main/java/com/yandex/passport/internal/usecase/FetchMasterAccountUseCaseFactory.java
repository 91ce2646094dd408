package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.SessionReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds FetchMasterAccountUseCase. Besides dispatchers, it needs GetAllUserInfoUseCase,
 * SessionReporter, DatabaseHelper and UiLanguageProvider.
 */
public final class FetchMasterAccountUseCaseFactory implements AuthToken<FetchMasterAccountUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;

  private final BrickProvider<GetAllUserInfoUseCase> getAllUserInfoUseCase;

  private final BrickProvider<SessionReporter> reporter;

  private final BrickProvider<DatabaseHelper> databaseHelper;

  private final BrickProvider<UiLanguageProvider> languageProvider;

  /**
   * Storing providers instead of values makes the factory cheap to create. Any failure in a
   * dependency is deferred until get() is first called.
   */
  public FetchMasterAccountUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<GetAllUserInfoUseCase> getAllUserInfoUseCase, BrickProvider<SessionReporter> reporter,
      BrickProvider<DatabaseHelper> databaseHelper, BrickProvider<UiLanguageProvider> languageProvider) {
    this.dispatchers = dispatchers;
    this.getAllUserInfoUseCase = getAllUserInfoUseCase;
    this.reporter = reporter;
    this.databaseHelper = databaseHelper;
    this.languageProvider = languageProvider;
  }

  public static FetchMasterAccountUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<GetAllUserInfoUseCase> getAllUserInfoUseCase, BrickProvider<SessionReporter> reporter,
      BrickProvider<DatabaseHelper> databaseHelper, BrickProvider<UiLanguageProvider> languageProvider) {
    return new FetchMasterAccountUseCaseFactory(dispatchers, getAllUserInfoUseCase, reporter, databaseHelper, languageProvider);
  }

  public static FetchMasterAccountUseCase newInstance(CoroutineDispatchers dispatchers,
      GetAllUserInfoUseCase getAllUserInfoUseCase, SessionReporter reporter, DatabaseHelper databaseHelper,
      UiLanguageProvider languageProvider) {
    return new FetchMasterAccountUseCase(dispatchers, getAllUserInfoUseCase, reporter, databaseHelper, languageProvider);
  }

  @Override
  public FetchMasterAccountUseCase get() {
    // Makes five provider lookups per call, left to right. This factory never reuses the use case
    // it returns.
    return newInstance(dispatchers.get(), getAllUserInfoUseCase.get(), reporter.get(), databaseHelper.get(), languageProvider.get());
  }
}
