package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase;
import com.yandex.passport.internal.badges.GetBadgesUseCase;
import com.yandex.passport.internal.usecase.GetChildishUidsUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCase;

import dagger.internal.Factory;

/**
 * Supplies LoadAccountsMiddleware with four use-case dependencies. Field names differ from their
 * types, and the types are what decide the wiring.
 */
public final class LoadAccountsMiddlewareFactory implements Factory<LoadAccountsMiddleware> {
  private final Factory<LoadAccountsUseCase> loadAccountsUseCase;

  private final Factory<GetChildishUidsUseCase> accountListUseCase;

  private final Factory<GetAllowedBadgesUseCase> getAllowedBadgesUseCase;

  private final Factory<GetBadgesUseCase> badgeRepository;

  public LoadAccountsMiddlewareFactory(Factory<LoadAccountsUseCase> loadAccountsUseCase,
      Factory<GetChildishUidsUseCase> accountListUseCase,
      Factory<GetAllowedBadgesUseCase> getAllowedBadgesUseCase,
      Factory<GetBadgesUseCase> badgeRepository) {
    this.loadAccountsUseCase = loadAccountsUseCase;
    this.accountListUseCase = accountListUseCase;
    this.getAllowedBadgesUseCase = getAllowedBadgesUseCase;
    this.badgeRepository = badgeRepository;
  }

  public static LoadAccountsMiddlewareFactory create(
      Factory<LoadAccountsUseCase> loadAccountsUseCaseProvider,
      Factory<GetChildishUidsUseCase> accountListUseCaseProvider,
      Factory<GetAllowedBadgesUseCase> getAllowedBadgesUseCaseProvider,
      Factory<GetBadgesUseCase> badgeRepositoryProvider) {
    return new LoadAccountsMiddlewareFactory(loadAccountsUseCaseProvider, accountListUseCaseProvider,
        getAllowedBadgesUseCaseProvider, badgeRepositoryProvider);
  }

  /**
   * Arguments go to the constructor by position: load use case, GetChildishUidsUseCase,
   * allowed-badges use case, then GetBadgesUseCase. Their types are distinct, so a reorder fails
   * to compile.
   */
  public static LoadAccountsMiddleware newInstance(LoadAccountsUseCase loadAccountsUseCase,
      GetChildishUidsUseCase accountListUseCase, GetAllowedBadgesUseCase getAllowedBadgesUseCase,
      GetBadgesUseCase badgeRepository) {
    return new LoadAccountsMiddleware(loadAccountsUseCase, accountListUseCase, getAllowedBadgesUseCase,
        badgeRepository);
  }

  @Override
  public LoadAccountsMiddleware get() {
    // All four providers are asked on every call, in declaration order, and the result is a new
    // middleware each time.
    return newInstance(loadAccountsUseCase.get(), accountListUseCase.get(),
        getAllowedBadgesUseCase.get(), badgeRepository.get());
  }
}
