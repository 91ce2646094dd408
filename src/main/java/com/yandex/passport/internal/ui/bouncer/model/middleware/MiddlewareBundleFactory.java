/*
 * Assembles a BouncerMiddlewareList from eleven middleware objects, each obtained through its own
 * javax.inject Provider. The constructor and create store the providers, and get resolves every
 * one of them before newInstance builds the list. Several of these middlewares have their own
 * factories, such as LoadAccountsMiddlewareFactory and DeleteBlockedMiddlewareFactory, which a
 * Provider here can wrap. The list always receives the middlewares in one fixed positional order,
 * from loadAccounts through checkConnection.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class MiddlewareBundleFactory implements Factory<BouncerMiddlewareList> {
  /**
   * Each field holds a Provider rather than a middleware, so nothing is built until get is called.
   */
  private final Provider<LoadAccountsMiddleware> loadAccounts;

  private final Provider<SortAccountsMiddleware> sortAccounts;

  private final Provider<SelectAccountMiddleware> selectAccount;

  private final Provider<ShowMansionMiddleware> showMansion;

  private final Provider<StartSlothMiddleware> startSloth;

  private final Provider<ProcessFallbackResultMiddleware> processFallbackResult;

  private final Provider<ChallengeStartMiddleware> challengeStart;

  private final Provider<ChallengeFinishMiddleware> challengeFinish;

  private final Provider<SetCurrentAccountMiddleware> setCurrentAccount;

  private final Provider<DeleteBlockedMiddleware> deleteBlocked;

  private final Provider<CheckConnectionMiddleware> checkConnection;

  /**
   * Stores the eleven providers as given and calls none of them, so any middleware that fails to
   * build fails in get rather than here.
   */
  public MiddlewareBundleFactory(Provider<LoadAccountsMiddleware> loadAccounts,
      Provider<SortAccountsMiddleware> sortAccounts,
      Provider<SelectAccountMiddleware> selectAccount,
      Provider<ShowMansionMiddleware> showMansion, Provider<StartSlothMiddleware> startSloth,
      Provider<ProcessFallbackResultMiddleware> processFallbackResult,
      Provider<ChallengeStartMiddleware> challengeStart,
      Provider<ChallengeFinishMiddleware> challengeFinish,
      Provider<SetCurrentAccountMiddleware> setCurrentAccount,
      Provider<DeleteBlockedMiddleware> deleteBlocked,
      Provider<CheckConnectionMiddleware> checkConnection) {
    this.loadAccounts = loadAccounts;
    this.sortAccounts = sortAccounts;
    this.selectAccount = selectAccount;
    this.showMansion = showMansion;
    this.startSloth = startSloth;
    this.processFallbackResult = processFallbackResult;
    this.challengeStart = challengeStart;
    this.challengeFinish = challengeFinish;
    this.setCurrentAccount = setCurrentAccount;
    this.deleteBlocked = deleteBlocked;
    this.checkConnection = checkConnection;
  }

  /**
   * Static equivalent of the constructor that forwards the providers in the same order.
   */
  public static MiddlewareBundleFactory create(
      Provider<LoadAccountsMiddleware> loadAccountsProvider,
      Provider<SortAccountsMiddleware> sortAccountsProvider,
      Provider<SelectAccountMiddleware> selectAccountProvider,
      Provider<ShowMansionMiddleware> showMansionProvider,
      Provider<StartSlothMiddleware> startSlothProvider,
      Provider<ProcessFallbackResultMiddleware> processFallbackResultProvider,
      Provider<ChallengeStartMiddleware> challengeStartProvider,
      Provider<ChallengeFinishMiddleware> challengeFinishProvider,
      Provider<SetCurrentAccountMiddleware> setCurrentAccountProvider,
      Provider<DeleteBlockedMiddleware> deleteBlockedProvider,
      Provider<CheckConnectionMiddleware> checkConnectionProvider) {
    return new MiddlewareBundleFactory(loadAccountsProvider, sortAccountsProvider,
        selectAccountProvider, showMansionProvider, startSlothProvider, processFallbackResultProvider,
        challengeStartProvider, challengeFinishProvider, setCurrentAccountProvider,
        deleteBlockedProvider, checkConnectionProvider);
  }

  /**
   * The argument order must match the BouncerMiddlewareList constructor. Each parameter has a
   * different type, so moving one out of place breaks compilation instead of silently swapping
   * middlewares.
   */
  public static BouncerMiddlewareList newInstance(LoadAccountsMiddleware loadAccounts,
      SortAccountsMiddleware sortAccounts, SelectAccountMiddleware selectAccount,
      ShowMansionMiddleware showMansion, StartSlothMiddleware startSloth,
      ProcessFallbackResultMiddleware processFallbackResult, ChallengeStartMiddleware challengeStart,
      ChallengeFinishMiddleware challengeFinish, SetCurrentAccountMiddleware setCurrentAccount,
      DeleteBlockedMiddleware deleteBlocked, CheckConnectionMiddleware checkConnection) {
    return new BouncerMiddlewareList(loadAccounts, sortAccounts, selectAccount, showMansion, startSloth,
        processFallbackResult, challengeStart, challengeFinish, setCurrentAccount, deleteBlocked,
        checkConnection);
  }

  /**
   * Each call resolves all eleven providers in field order and returns a new list. Whether the
   * middlewares inside are shared with earlier lists depends on how each provider is bound.
   */
  @Override
  public BouncerMiddlewareList get() {
    return newInstance(loadAccounts.get(), sortAccounts.get(), selectAccount.get(),
        showMansion.get(), startSloth.get(), processFallbackResult.get(), challengeStart.get(),
        challengeFinish.get(), setCurrentAccount.get(), deleteBlocked.get(), checkConnection.get());
  }
}
