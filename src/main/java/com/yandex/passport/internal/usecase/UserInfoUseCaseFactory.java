/*
 * Builds AuthorizationUrlByUidUseCase from six dependencies, among them the account provider, a
 * backend client chooser and a language-to-country mapper. The constructor and create only store
 * providers. get() resolves each provider once and forwards the values through newInstance to a
 * new use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LanguageCountryMapper;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.client.BackendClientChooser;


/**
 * Provider of AuthorizationUrlByUidUseCase. It shares PersonProfileHelper as a dependency type with
 * ProfileUseCaseFactory, and UiLanguageProvider with the language and URL factories.
 */
public final class UserInfoUseCaseFactory implements Factory<AuthorizationUrlByUidUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<BootstrapAccountsProvider> accountsProvider;
  private final Provider<BackendClientChooser> clientChooser;
  private final Provider<UiLanguageProvider> uiLanguage;
  /**
   * The field named commonConfig is a provider of LanguageCountryMapper.
   */
  private final Provider<LanguageCountryMapper> commonConfig;
  private final Provider<PersonProfileHelper> personProfileHelper;

  public UserInfoUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<BackendClientChooser> clientChooser,
      Provider<UiLanguageProvider> uiLanguage,
      Provider<LanguageCountryMapper> commonConfig,
      Provider<PersonProfileHelper> personProfileHelper) {
    this.dispatchers = dispatchers;
    this.accountsProvider = accountsProvider;
    this.clientChooser = clientChooser;
    this.uiLanguage = uiLanguage;
    this.commonConfig = commonConfig;
    this.personProfileHelper = personProfileHelper;
  }

  /**
   * Static equivalent of the constructor, which stores the six providers without resolving any of
   * them.
   */
  public static UserInfoUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<BackendClientChooser> clientChooser, Provider<UiLanguageProvider> uiLanguage,
      Provider<LanguageCountryMapper> commonConfig,
      Provider<PersonProfileHelper> personProfileHelper) {
    return new UserInfoUseCaseFactory(dispatchers, accountsProvider, clientChooser, uiLanguage, commonConfig, personProfileHelper);
  }

  /**
   * Six arguments are passed by position, and their order must match AuthorizationUrlByUidUseCase. No two share
   * a type, so a mismatch is caught at compile time.
   */
  public static AuthorizationUrlByUidUseCase newInstance(CoroutineDispatchers dispatchers,
      BootstrapAccountsProvider accountsProvider, BackendClientChooser clientChooser,
      UiLanguageProvider uiLanguage, LanguageCountryMapper commonConfig,
      PersonProfileHelper personProfileHelper) {
    return new AuthorizationUrlByUidUseCase(dispatchers, accountsProvider, clientChooser, uiLanguage, commonConfig, personProfileHelper);
  }

  @Override
  public AuthorizationUrlByUidUseCase get() {
    // Providers are resolved in declaration order, dispatchers through personProfileHelper, and
    // each call returns a fresh use case.
    return newInstance(dispatchers.get(), accountsProvider.get(), clientChooser.get(), uiLanguage.get(), commonConfig.get(), personProfileHelper.get());
  }
}
