package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LanguageCountryMapper;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.BackendClientChooser;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider of UserInfoUseCase. It shares PersonProfileHelper as a dependency type with
 * ProfileUseCaseFactory, and UiLanguageProvider with the language and URL factories.
 */
public final class UserInfoUseCaseFactory implements AuthToken<UserInfoUseCase> {
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<BootstrapAccountsProvider> accountsProvider;
  private final BrickProvider<BackendClientChooser> clientChooser;
  private final BrickProvider<UiLanguageProvider> uiLanguage;
  /**
   * Typed LanguageCountryMapper under the name commonConfig. It fills the fifth constructor slot.
   */
  private final BrickProvider<LanguageCountryMapper> commonConfig;
  private final BrickProvider<PersonProfileHelper> personProfileHelper;

  public UserInfoUseCaseFactory(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<BackendClientChooser> clientChooser,
      BrickProvider<UiLanguageProvider> uiLanguage,
      BrickProvider<LanguageCountryMapper> commonConfig,
      BrickProvider<PersonProfileHelper> personProfileHelper) {
    this.dispatchers = dispatchers;
    this.accountsProvider = accountsProvider;
    this.clientChooser = clientChooser;
    this.uiLanguage = uiLanguage;
    this.commonConfig = commonConfig;
    this.personProfileHelper = personProfileHelper;
  }

  public static UserInfoUseCaseFactory create(BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<BootstrapAccountsProvider> accountsProvider,
      BrickProvider<BackendClientChooser> clientChooser, BrickProvider<UiLanguageProvider> uiLanguage,
      BrickProvider<LanguageCountryMapper> commonConfig,
      BrickProvider<PersonProfileHelper> personProfileHelper) {
    return new UserInfoUseCaseFactory(dispatchers, accountsProvider, clientChooser, uiLanguage, commonConfig, personProfileHelper);
  }

  /**
   * Six arguments are passed by position, and their order must match UserInfoUseCase. No two share
   * a type, so a mismatch is caught at compile time.
   */
  public static UserInfoUseCase newInstance(CoroutineDispatchers dispatchers,
      BootstrapAccountsProvider accountsProvider, BackendClientChooser clientChooser,
      UiLanguageProvider uiLanguage, LanguageCountryMapper commonConfig,
      PersonProfileHelper personProfileHelper) {
    return new UserInfoUseCase(dispatchers, accountsProvider, clientChooser, uiLanguage, commonConfig, personProfileHelper);
  }

  /**
   * All six providers are queried on each call, and each call returns a separate use case.
   */
  @Override
  public UserInfoUseCase get() {
    return newInstance(dispatchers.get(), accountsProvider.get(), clientChooser.get(), uiLanguage.get(), commonConfig.get(), personProfileHelper.get());
  }
}
