/*
 * Builds DeleteBlockedMiddleware objects from a BootstrapAccountsProvider and a
 * DeleteAccountUseCase, each reached through a Provider. The constructor and create only store the
 * providers, while get resolves both and passes them to newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;


public final class DeleteBlockedMiddlewareFactory implements Factory<DeleteBlockedMiddleware> {
  private final Provider<BootstrapAccountsProvider> accountsRepository;

  private final Provider<DeleteAccountUseCase> deleteAccountUseCase;

  /**
   * The providers are stored unresolved, so neither dependency is created when the factory is
   * built.
   */
  public DeleteBlockedMiddlewareFactory(Provider<BootstrapAccountsProvider> accountsRepository,
      Provider<DeleteAccountUseCase> deleteAccountUseCase) {
    this.accountsRepository = accountsRepository;
    this.deleteAccountUseCase = deleteAccountUseCase;
  }

  public static DeleteBlockedMiddlewareFactory create(
      Provider<BootstrapAccountsProvider> accountsRepositoryProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    return new DeleteBlockedMiddlewareFactory(accountsRepositoryProvider, deleteAccountUseCaseProvider);
  }

  /**
   * The BootstrapAccountsProvider comes first and the use case second, matching the
   * DeleteBlockedMiddleware constructor.
   */
  public static DeleteBlockedMiddleware newInstance(BootstrapAccountsProvider accountsRepository,
      DeleteAccountUseCase deleteAccountUseCase) {
    return new DeleteBlockedMiddleware(accountsRepository, deleteAccountUseCase);
  }

  /**
   * Resolves both providers in field order on every call and returns a new middleware.
   */
  @Override
  public DeleteBlockedMiddleware get() {
    return newInstance(accountsRepository.get(), deleteAccountUseCase.get());
  }
}
