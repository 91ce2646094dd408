package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;

/**
 * Builds one BouncerMiddlewareList from eleven middleware providers. Nothing is obtained until
 * get() runs, so building this factory has no side effects beyond storing references.
 */
public final class MiddlewareBundleFactory implements Factory<BouncerMiddlewareList> {
  private final Factory<LoadAccountsMiddleware> loadAccounts;

  private final Factory<SortAccountsMiddleware> sortAccounts;

  private final Factory<SelectAccountMiddleware> selectAccount;

  private final Factory<ShowMansionMiddleware> showMansion;

  private final Factory<StartSlothMiddleware> startSloth;

  private final Factory<ProcessFallbackResultMiddleware> processFallbackResult;

  private final Factory<ChallengeStartMiddleware> challengeStart;

  private final Factory<ChallengeFinishMiddleware> challengeFinish;

  private final Factory<SetCurrentAccountMiddleware> setCurrentAccount;

  private final Factory<DeleteBlockedMiddleware> deleteBlocked;

  private final Factory<CheckConnectionMiddleware> checkConnection;

  public MiddlewareBundleFactory(Factory<LoadAccountsMiddleware> loadAccounts,
      Factory<SortAccountsMiddleware> sortAccounts,
      Factory<SelectAccountMiddleware> selectAccount,
      Factory<ShowMansionMiddleware> showMansion, Factory<StartSlothMiddleware> startSloth,
      Factory<ProcessFallbackResultMiddleware> processFallbackResult,
      Factory<ChallengeStartMiddleware> challengeStart,
      Factory<ChallengeFinishMiddleware> challengeFinish,
      Factory<SetCurrentAccountMiddleware> setCurrentAccount,
      Factory<DeleteBlockedMiddleware> deleteBlocked,
      Factory<CheckConnectionMiddleware> checkConnection) {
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
   * Static equivalent of the constructor. It keeps the same parameter order, and a null provider
   * passes through unchecked until get() dereferences it.
   */
  public static MiddlewareBundleFactory create(
      Factory<LoadAccountsMiddleware> loadAccountsProvider,
      Factory<SortAccountsMiddleware> sortAccountsProvider,
      Factory<SelectAccountMiddleware> selectAccountProvider,
      Factory<ShowMansionMiddleware> showMansionProvider,
      Factory<StartSlothMiddleware> startSlothProvider,
      Factory<ProcessFallbackResultMiddleware> processFallbackResultProvider,
      Factory<ChallengeStartMiddleware> challengeStartProvider,
      Factory<ChallengeFinishMiddleware> challengeFinishProvider,
      Factory<SetCurrentAccountMiddleware> setCurrentAccountProvider,
      Factory<DeleteBlockedMiddleware> deleteBlockedProvider,
      Factory<CheckConnectionMiddleware> checkConnectionProvider) {
    return new MiddlewareBundleFactory(loadAccountsProvider, sortAccountsProvider,
        selectAccountProvider, showMansionProvider, startSlothProvider, processFallbackResultProvider,
        challengeStartProvider, challengeFinishProvider, setCurrentAccountProvider,
        deleteBlockedProvider, checkConnectionProvider);
  }

  /**
   * The order here is the order BouncerMiddlewareList receives. The types are all distinct, so a
   * mismatch with its constructor is a compile error, but changing the sequence in both places
   * changes what that list is handed first.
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

  @Override
  public BouncerMiddlewareList get() {
    // A provider that throws aborts the whole list, and providers earlier in the call have already
    // been asked by then. Each call produces a new list.
    return newInstance(loadAccounts.get(), sortAccounts.get(), selectAccount.get(),
        showMansion.get(), startSloth.get(), processFallbackResult.get(), challengeStart.get(),
        challengeFinish.get(), setCurrentAccount.get(), deleteBlocked.get(), checkConnection.get());
  }
}
