package com.yandex.passport.internal.ui.bouncer.model.middleware;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Builds one BouncerMiddlewareList from eleven middleware providers. Nothing is obtained until
 * get() runs, so building this factory has no side effects beyond storing references.
 */
public final class MiddlewareBundleFactory implements do1<BouncerMiddlewareList> {
  private final KQ3<LoadAccountsMiddleware> loadAccounts;

  private final KQ3<SortAccountsMiddleware> sortAccounts;

  private final KQ3<SelectAccountMiddleware> selectAccount;

  private final KQ3<ShowMansionMiddleware> showMansion;

  private final KQ3<StartSlothMiddleware> startSloth;

  private final KQ3<ProcessFallbackResultMiddleware> processFallbackResult;

  private final KQ3<ChallengeStartMiddleware> challengeStart;

  private final KQ3<ChallengeFinishMiddleware> challengeFinish;

  private final KQ3<SetCurrentAccountMiddleware> setCurrentAccount;

  private final KQ3<DeleteBlockedMiddleware> deleteBlocked;

  private final KQ3<CheckConnectionMiddleware> checkConnection;

  public MiddlewareBundleFactory(KQ3<LoadAccountsMiddleware> loadAccounts,
      KQ3<SortAccountsMiddleware> sortAccounts,
      KQ3<SelectAccountMiddleware> selectAccount,
      KQ3<ShowMansionMiddleware> showMansion, KQ3<StartSlothMiddleware> startSloth,
      KQ3<ProcessFallbackResultMiddleware> processFallbackResult,
      KQ3<ChallengeStartMiddleware> challengeStart,
      KQ3<ChallengeFinishMiddleware> challengeFinish,
      KQ3<SetCurrentAccountMiddleware> setCurrentAccount,
      KQ3<DeleteBlockedMiddleware> deleteBlocked,
      KQ3<CheckConnectionMiddleware> checkConnection) {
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
      KQ3<LoadAccountsMiddleware> loadAccountsProvider,
      KQ3<SortAccountsMiddleware> sortAccountsProvider,
      KQ3<SelectAccountMiddleware> selectAccountProvider,
      KQ3<ShowMansionMiddleware> showMansionProvider,
      KQ3<StartSlothMiddleware> startSlothProvider,
      KQ3<ProcessFallbackResultMiddleware> processFallbackResultProvider,
      KQ3<ChallengeStartMiddleware> challengeStartProvider,
      KQ3<ChallengeFinishMiddleware> challengeFinishProvider,
      KQ3<SetCurrentAccountMiddleware> setCurrentAccountProvider,
      KQ3<DeleteBlockedMiddleware> deleteBlockedProvider,
      KQ3<CheckConnectionMiddleware> checkConnectionProvider) {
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
