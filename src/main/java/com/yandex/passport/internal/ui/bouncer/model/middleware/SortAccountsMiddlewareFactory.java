/*
 * Provides SortAccountsMiddleware objects built around an AccountsHierarchyUseCase, held here
 * under the name accountSortUseCase and resolved through a Provider on every get.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.usecase.AccountsHierarchyUseCase;


public final class SortAccountsMiddlewareFactory implements Factory<SortAccountsMiddleware> {
  private final Provider<AccountsHierarchyUseCase> accountSortUseCase;

  /**
   * Keeps the provider uncalled until a middleware is requested.
   */
  public SortAccountsMiddlewareFactory(
      Provider<AccountsHierarchyUseCase> accountSortUseCase) {
    this.accountSortUseCase = accountSortUseCase;
  }

  public static SortAccountsMiddlewareFactory create(
      Provider<AccountsHierarchyUseCase> accountSortUseCaseProvider) {
    return new SortAccountsMiddlewareFactory(accountSortUseCaseProvider);
  }

  public static SortAccountsMiddleware newInstance(AccountsHierarchyUseCase accountSortUseCase) {
    return new SortAccountsMiddleware(accountSortUseCase);
  }

  /**
   * Resolves the use case and builds a new middleware from it on each call.
   */
  @Override
  public SortAccountsMiddleware get() {
    return newInstance(accountSortUseCase.get());
  }
}
