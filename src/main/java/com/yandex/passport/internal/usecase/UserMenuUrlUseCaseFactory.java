/*
 * Supplies UserMenuUrlUseCase instances built from dispatchers, a CurrentMasterAccountResolver, a
 * GetAuthorizationUrlUseCase and the UI language provider. get() resolves the four stored
 * providers and forwards them through newInstance. NestedAuthorizationUrlFactory consumes this
 * product type for its retry use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.account.CurrentMasterAccountResolver;


public final class UserMenuUrlUseCaseFactory implements Factory<UserMenuUrlUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  /**
   * The field named accountRepository provides a CurrentMasterAccountResolver.
   */
  private final Provider<CurrentMasterAccountResolver> accountRepository;
  /**
   * GetAuthorizationUrlUseCase is itself a use case, fetched from its provider on every get() and
   * injected as a dependency here.
   */
  private final Provider<GetAuthorizationUrlUseCase> getAuthorizationUrlUseCase;
  private final Provider<UiLanguageProvider> uiLanguage;

  public UserMenuUrlUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<CurrentMasterAccountResolver> accountRepository,
      Provider<GetAuthorizationUrlUseCase> getAuthorizationUrlUseCase,
      Provider<UiLanguageProvider> uiLanguage) {
    this.dispatchers = dispatchers;
    this.accountRepository = accountRepository;
    this.getAuthorizationUrlUseCase = getAuthorizationUrlUseCase;
    this.uiLanguage = uiLanguage;
  }

  public static UserMenuUrlUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<CurrentMasterAccountResolver> accountRepository,
      Provider<GetAuthorizationUrlUseCase> getAuthorizationUrlUseCase, Provider<UiLanguageProvider> uiLanguage) {
    return new UserMenuUrlUseCaseFactory(dispatchers, accountRepository, getAuthorizationUrlUseCase, uiLanguage);
  }

  public static UserMenuUrlUseCase newInstance(CoroutineDispatchers dispatchers,
      CurrentMasterAccountResolver accountRepository,
      GetAuthorizationUrlUseCase getAuthorizationUrlUseCase, UiLanguageProvider uiLanguage) {
    // Four distinct parameter types are passed in the use case constructor's order.
    return new UserMenuUrlUseCase(dispatchers, accountRepository, getAuthorizationUrlUseCase, uiLanguage);
  }

  @Override
  public UserMenuUrlUseCase get() {
    // Each call builds a new UserMenuUrlUseCase from freshly requested provider values.
    return newInstance(dispatchers.get(), accountRepository.get(), getAuthorizationUrlUseCase.get(), uiLanguage.get());
  }
}
