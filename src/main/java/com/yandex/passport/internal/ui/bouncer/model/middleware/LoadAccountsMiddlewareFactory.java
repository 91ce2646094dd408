package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase;
import com.yandex.passport.internal.badges.GetBadgesUseCase;
import com.yandex.passport.internal.usecase.GetChildishUidsUseCase;
import com.yandex.passport.internal.usecase.LoadAccountsUseCase;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies LoadAccountsMiddleware with four use-case dependencies. Field names differ from their
 * types, and the types are what decide the wiring.
 */
public final class LoadAccountsMiddlewareFactory implements do1<LoadAccountsMiddleware> {
  private final KQ3<LoadAccountsUseCase> loadAccountsUseCase;

  private final KQ3<GetChildishUidsUseCase> accountListUseCase;

  private final KQ3<GetAllowedBadgesUseCase> getAllowedBadgesUseCase;

  private final KQ3<GetBadgesUseCase> badgeRepository;

  public LoadAccountsMiddlewareFactory(KQ3<LoadAccountsUseCase> loadAccountsUseCase,
      KQ3<GetChildishUidsUseCase> accountListUseCase,
      KQ3<GetAllowedBadgesUseCase> getAllowedBadgesUseCase,
      KQ3<GetBadgesUseCase> badgeRepository) {
    this.loadAccountsUseCase = loadAccountsUseCase;
    this.accountListUseCase = accountListUseCase;
    this.getAllowedBadgesUseCase = getAllowedBadgesUseCase;
    this.badgeRepository = badgeRepository;
  }

  public static LoadAccountsMiddlewareFactory create(
      KQ3<LoadAccountsUseCase> loadAccountsUseCaseProvider,
      KQ3<GetChildishUidsUseCase> accountListUseCaseProvider,
      KQ3<GetAllowedBadgesUseCase> getAllowedBadgesUseCaseProvider,
      KQ3<GetBadgesUseCase> badgeRepositoryProvider) {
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
