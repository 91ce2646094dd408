/*
 * Provides VerifyResultActor objects that need four collaborators, each reached through a
 * Provider: a FlagRepository, a BaseUrlDispatcher, a CurrentMasterAccountResolver and an
 * AccountFilterRepository. The constructor and create store the providers without using them. get
 * resolves all four in field order and passes them to newInstance, which calls the actor
 * constructor with a fixed argument order. newInstance can also be called directly with ready
 * objects.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.account.CurrentMasterAccountResolver;
import com.yandex.passport.internal.filter.AccountFilterRepository;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.BaseUrlDispatcher;


public final class VerifyResultActorFactory implements Factory<VerifyResultActor> {
  private final Provider<FlagRepository> flagRepository;

  /**
   * Holds the BaseUrlDispatcher provider under the name networkChecker; it is the second
   * constructor argument.
   */
  private final Provider<BaseUrlDispatcher> networkChecker;

  /**
   * Holds the CurrentMasterAccountResolver provider under the name accountRouter; it is the third
   * constructor argument.
   */
  private final Provider<CurrentMasterAccountResolver> accountRouter;

  private final Provider<AccountFilterRepository> accountFilterRepository;

  /**
   * Stores the four providers without calling them, so none of the dependencies is created here.
   */
  public VerifyResultActorFactory(Provider<FlagRepository> flagRepository,
      Provider<BaseUrlDispatcher> networkChecker,
      Provider<CurrentMasterAccountResolver> accountRouter,
      Provider<AccountFilterRepository> accountFilterRepository) {
    this.flagRepository = flagRepository;
    this.networkChecker = networkChecker;
    this.accountRouter = accountRouter;
    this.accountFilterRepository = accountFilterRepository;
  }

  /**
   * Static equivalent of the constructor that passes the providers through in unchanged order.
   */
  public static VerifyResultActorFactory create(
      Provider<FlagRepository> flagRepositoryProvider,
      Provider<BaseUrlDispatcher> networkCheckerProvider,
      Provider<CurrentMasterAccountResolver> accountRouterProvider,
      Provider<AccountFilterRepository> accountFilterRepositoryProvider) {
    return new VerifyResultActorFactory(flagRepositoryProvider, networkCheckerProvider,
        accountRouterProvider, accountFilterRepositoryProvider);
  }

  /**
   * The argument order must match the VerifyResultActor constructor; every type differs, so a
   * reordering is caught at compile time.
   */
  public static VerifyResultActor newInstance(FlagRepository flagRepository,
      BaseUrlDispatcher networkChecker, CurrentMasterAccountResolver accountRouter,
      AccountFilterRepository accountFilterRepository) {
    return new VerifyResultActor(flagRepository, networkChecker, accountRouter,
        accountFilterRepository);
  }

  /**
   * Each call resolves the four providers and returns a new actor.
   */
  @Override
  public VerifyResultActor get() {
    return newInstance(flagRepository.get(), networkChecker.get(), accountRouter.get(),
        accountFilterRepository.get());
  }
}
