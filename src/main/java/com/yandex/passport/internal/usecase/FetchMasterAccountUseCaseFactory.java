/*
 * Supplies FetchMasterAccountUseCase objects to Dagger from dispatchers, a GetAllUserInfoUseCase,
 * a SessionReporter, a DatabaseHelper and a UiLanguageProvider. The stored providers are resolved
 * only in get, each once per call, and their values go through newInstance into the use case
 * constructor. Because one dependency is another use case, resolving it may build a further chain
 * of objects each time get runs.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.report.reporters.SessionReporter;


public final class FetchMasterAccountUseCaseFactory implements Factory<FetchMasterAccountUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;

  /**
   * Provider of the nested use case passed second, held as a Provider so that building it is
   * deferred to get.
   */
  private final Provider<GetAllUserInfoUseCase> getAllUserInfoUseCase;

  private final Provider<SessionReporter> reporter;

  private final Provider<DatabaseHelper> databaseHelper;

  private final Provider<UiLanguageProvider> languageProvider;

  public FetchMasterAccountUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<GetAllUserInfoUseCase> getAllUserInfoUseCase, Provider<SessionReporter> reporter,
      Provider<DatabaseHelper> databaseHelper, Provider<UiLanguageProvider> languageProvider) {
    this.dispatchers = dispatchers;
    this.getAllUserInfoUseCase = getAllUserInfoUseCase;
    this.reporter = reporter;
    this.databaseHelper = databaseHelper;
    this.languageProvider = languageProvider;
  }

  public static FetchMasterAccountUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<GetAllUserInfoUseCase> getAllUserInfoUseCase, Provider<SessionReporter> reporter,
      Provider<DatabaseHelper> databaseHelper, Provider<UiLanguageProvider> languageProvider) {
    return new FetchMasterAccountUseCaseFactory(dispatchers, getAllUserInfoUseCase, reporter, databaseHelper, languageProvider);
  }

  /**
   * Parameter order here must match the FetchMasterAccountUseCase constructor, since the values
   * are forwarded by position with no renaming.
   */
  public static FetchMasterAccountUseCase newInstance(CoroutineDispatchers dispatchers,
      GetAllUserInfoUseCase getAllUserInfoUseCase, SessionReporter reporter, DatabaseHelper databaseHelper,
      UiLanguageProvider languageProvider) {
    return new FetchMasterAccountUseCase(dispatchers, getAllUserInfoUseCase, reporter, databaseHelper, languageProvider);
  }

  @Override
  public FetchMasterAccountUseCase get() {
    return newInstance(dispatchers.get(), getAllUserInfoUseCase.get(), reporter.get(), databaseHelper.get(), languageProvider.get());
  }
}
