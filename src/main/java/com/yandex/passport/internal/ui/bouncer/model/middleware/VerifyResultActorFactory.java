package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.account.CurrentMasterAccountResolver;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.BaseUrlDispatcher;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies VerifyResultActor with four dependencies. The field names networkChecker and
 * accountRouter hold a BaseUrlDispatcher and a CurrentMasterAccountResolver.
 */
public final class VerifyResultActorFactory implements do1<VerifyResultActor> {
  private final KQ3<FlagRepository> flagRepository;

  private final KQ3<BaseUrlDispatcher> networkChecker;

  private final KQ3<CurrentMasterAccountResolver> accountRouter;

  private final KQ3<AccountFilterRepository> accountFilterRepository;

  public VerifyResultActorFactory(KQ3<FlagRepository> flagRepository,
      KQ3<BaseUrlDispatcher> networkChecker,
      KQ3<CurrentMasterAccountResolver> accountRouter,
      KQ3<AccountFilterRepository> accountFilterRepository) {
    this.flagRepository = flagRepository;
    this.networkChecker = networkChecker;
    this.accountRouter = accountRouter;
    this.accountFilterRepository = accountFilterRepository;
  }

  public static VerifyResultActorFactory create(
      KQ3<FlagRepository> flagRepositoryProvider,
      KQ3<BaseUrlDispatcher> networkCheckerProvider,
      KQ3<CurrentMasterAccountResolver> accountRouterProvider,
      KQ3<AccountFilterRepository> accountFilterRepositoryProvider) {
    return new VerifyResultActorFactory(flagRepositoryProvider, networkCheckerProvider,
        accountRouterProvider, accountFilterRepositoryProvider);
  }

  /**
   * Arguments reach the constructor by position: flags, BaseUrlDispatcher, resolver, filter
   * repository. Their distinct types make a reordered call fail to compile.
   */
  public static VerifyResultActor newInstance(FlagRepository flagRepository,
      BaseUrlDispatcher networkChecker, CurrentMasterAccountResolver accountRouter,
      AccountFilterRepository accountFilterRepository) {
    return new VerifyResultActor(flagRepository, networkChecker, accountRouter,
        accountFilterRepository);
  }

  @Override
  public VerifyResultActor get() {
    // Asks all four providers in declaration order on every call and builds a new actor. A
    // provider that throws stops construction after the earlier ones have already been asked.
    return newInstance(flagRepository.get(), networkChecker.get(), accountRouter.get(),
        accountFilterRepository.get());
  }
}
