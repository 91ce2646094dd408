package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.core.accounts.AccountsRepository;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies DeleteBlockedMiddleware, which needs both the repository and the delete use case.
 */
public final class DeleteBlockedMiddlewareFactory implements do1<DeleteBlockedMiddleware> {
  private final KQ3<AccountsRepository> accountsRepository;

  private final KQ3<DeleteAccountUseCase> deleteAccountUseCase;

  public DeleteBlockedMiddlewareFactory(KQ3<AccountsRepository> accountsRepository,
      KQ3<DeleteAccountUseCase> deleteAccountUseCase) {
    this.accountsRepository = accountsRepository;
    this.deleteAccountUseCase = deleteAccountUseCase;
  }

  public static DeleteBlockedMiddlewareFactory create(
      KQ3<AccountsRepository> accountsRepositoryProvider,
      KQ3<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    return new DeleteBlockedMiddlewareFactory(accountsRepositoryProvider, deleteAccountUseCaseProvider);
  }

  /**
   * Argument order matches the DeleteBlockedMiddleware constructor: repository first, then use
   * case.
   */
  public static DeleteBlockedMiddleware newInstance(AccountsRepository accountsRepository,
      DeleteAccountUseCase deleteAccountUseCase) {
    return new DeleteBlockedMiddleware(accountsRepository, deleteAccountUseCase);
  }

  @Override
  public DeleteBlockedMiddleware get() {
    // Both providers are asked on every call, repository first, so a failure in the first leaves
    // the second untouched.
    return newInstance(accountsRepository.get(), deleteAccountUseCase.get());
  }
}
