package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.AccountsHierarchyUseCase;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies SortAccountsMiddleware, giving it an AccountsHierarchyUseCase stored as
 * accountSortUseCase.
 */
public final class SortAccountsMiddlewareFactory implements do1<SortAccountsMiddleware> {
  private final KQ3<AccountsHierarchyUseCase> accountSortUseCase;

  public SortAccountsMiddlewareFactory(
      KQ3<AccountsHierarchyUseCase> accountSortUseCase) {
    this.accountSortUseCase = accountSortUseCase;
  }

  public static SortAccountsMiddlewareFactory create(
      KQ3<AccountsHierarchyUseCase> accountSortUseCaseProvider) {
    return new SortAccountsMiddlewareFactory(accountSortUseCaseProvider);
  }

  public static SortAccountsMiddleware newInstance(AccountsHierarchyUseCase accountSortUseCase) {
    return new SortAccountsMiddleware(accountSortUseCase);
  }

  @Override
  public SortAccountsMiddleware get() {
    // A new middleware per call, with the use case taken from the provider each time.
    return newInstance(accountSortUseCase.get());
  }
}
