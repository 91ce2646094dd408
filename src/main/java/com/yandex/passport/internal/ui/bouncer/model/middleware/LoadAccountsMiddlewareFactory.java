/*
 * Builds LoadAccountsMiddleware objects from four use cases, each supplied by a Provider: accounts
 * loading, childish uids, allowed badges and badges. The constructor and create only store the
 * providers. get resolves all four and passes them to newInstance, which calls the middleware
 * constructor with a fixed argument order.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase;
import com.yandex.passport.internal.badges.GetBadgesUseCase;
import com.yandex.passport.internal.usecase.GetChildishUidsUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCase;


public final class LoadAccountsMiddlewareFactory implements Factory<LoadAccountsMiddleware> {
  private final Provider<LoadAccountsUseCase> loadAccountsUseCase;

  /**
   * Holds the GetChildishUidsUseCase provider under the name accountListUseCase; it fills the
   * second constructor argument.
   */
  private final Provider<GetChildishUidsUseCase> accountListUseCase;

  private final Provider<GetAllowedBadgesUseCase> getAllowedBadgesUseCase;

  /**
   * Holds the GetBadgesUseCase provider under the name badgeRepository; it fills the last
   * constructor argument.
   */
  private final Provider<GetBadgesUseCase> badgeRepository;

  /**
   * Stores all four providers without calling them, so none of the use cases is created here.
   */
  public LoadAccountsMiddlewareFactory(Provider<LoadAccountsUseCase> loadAccountsUseCase,
      Provider<GetChildishUidsUseCase> accountListUseCase,
      Provider<GetAllowedBadgesUseCase> getAllowedBadgesUseCase,
      Provider<GetBadgesUseCase> badgeRepository) {
    this.loadAccountsUseCase = loadAccountsUseCase;
    this.accountListUseCase = accountListUseCase;
    this.getAllowedBadgesUseCase = getAllowedBadgesUseCase;
    this.badgeRepository = badgeRepository;
  }

  /**
   * Static equivalent of the constructor that passes the providers through in unchanged order.
   */
  public static LoadAccountsMiddlewareFactory create(
      Provider<LoadAccountsUseCase> loadAccountsUseCaseProvider,
      Provider<GetChildishUidsUseCase> accountListUseCaseProvider,
      Provider<GetAllowedBadgesUseCase> getAllowedBadgesUseCaseProvider,
      Provider<GetBadgesUseCase> badgeRepositoryProvider) {
    return new LoadAccountsMiddlewareFactory(loadAccountsUseCaseProvider, accountListUseCaseProvider,
        getAllowedBadgesUseCaseProvider, badgeRepositoryProvider);
  }

  /**
   * The argument order must match the LoadAccountsMiddleware constructor; because every type
   * differs, a reordering is rejected at compile time.
   */
  public static LoadAccountsMiddleware newInstance(LoadAccountsUseCase loadAccountsUseCase,
      GetChildishUidsUseCase accountListUseCase, GetAllowedBadgesUseCase getAllowedBadgesUseCase,
      GetBadgesUseCase badgeRepository) {
    return new LoadAccountsMiddleware(loadAccountsUseCase, accountListUseCase, getAllowedBadgesUseCase,
        badgeRepository);
  }

  /**
   * Each call resolves the four providers in field order and constructs a new middleware from
   * them.
   */
  @Override
  public LoadAccountsMiddleware get() {
    return newInstance(loadAccountsUseCase.get(), accountListUseCase.get(),
        getAllowedBadgesUseCase.get(), badgeRepository.get());
  }
}
