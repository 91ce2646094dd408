/*
 * Supplies AuthQrUrlUseCase instances. Four providers (dispatchers, UrlRestorer,
 * PersonProfileHelper and TokenDroppingFacade) are stored without being called, then resolved in
 * get() and forwarded through newInstance to the constructor. NestedUseCaseFactory takes a
 * provider of this same product type.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.UrlRestorer;


/**
 * The product type is AuthQrUrlUseCase, as given by the Factory type argument.
 */
public final class ProfileUseCaseFactory implements Factory<AuthQrUrlUseCase> {
  private final Provider<CoroutineDispatchers> dispatchers;
  private final Provider<UrlRestorer> urlRestorer;
  private final Provider<PersonProfileHelper> personProfileHelper;
  /**
   * The field named tokensProvider supplies a TokenDroppingFacade, which fills the use case's
   * fourth constructor argument.
   */
  private final Provider<TokenDroppingFacade> tokensProvider;

  public ProfileUseCaseFactory(Provider<CoroutineDispatchers> dispatchers,
      Provider<UrlRestorer> urlRestorer, Provider<PersonProfileHelper> personProfileHelper,
      Provider<TokenDroppingFacade> tokensProvider) {
    this.dispatchers = dispatchers;
    this.urlRestorer = urlRestorer;
    this.personProfileHelper = personProfileHelper;
    this.tokensProvider = tokensProvider;
  }

  public static ProfileUseCaseFactory create(Provider<CoroutineDispatchers> dispatchers,
      Provider<UrlRestorer> urlRestorer, Provider<PersonProfileHelper> personProfileHelper,
      Provider<TokenDroppingFacade> tokensProvider) {
    return new ProfileUseCaseFactory(dispatchers, urlRestorer, personProfileHelper, tokensProvider);
  }

  public static AuthQrUrlUseCase newInstance(CoroutineDispatchers dispatchers,
      UrlRestorer urlRestorer, PersonProfileHelper personProfileHelper,
      TokenDroppingFacade tokensProvider) {
    // The four arguments have four distinct types, so a swapped order fails to compile instead of
    // miswiring.
    return new AuthQrUrlUseCase(dispatchers, urlRestorer, personProfileHelper, tokensProvider);
  }

  @Override
  public AuthQrUrlUseCase get() {
    // Providers are resolved left to right, and each call constructs a separate use case.
    return newInstance(dispatchers.get(), urlRestorer.get(), personProfileHelper.get(), tokensProvider.get());
  }
}
