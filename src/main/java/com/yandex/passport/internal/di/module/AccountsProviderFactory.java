/*
 * Supplies Dagger with a BootstrapAccountsProvider by resolving an ImmediateAccountsRetriever and
 * an SsoSettingsHelper and handing both to CoreServicesModule.provideAccountsRetriever. The
 * constructor and create only store the module and the two providers, so nothing is resolved until
 * get() runs. get() then delegates to the static provideAccountsProvider, which callers that
 * already hold plain instances can also use.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever;
import com.yandex.passport.internal.helper.SsoSettingsHelper;


public final class AccountsProviderFactory implements Factory<BootstrapAccountsProvider> {
  private final CoreServicesModule module;

  private final Provider<ImmediateAccountsRetriever> accountsRetriever;

  private final Provider<SsoSettingsHelper> helper;

  public AccountsProviderFactory(CoreServicesModule module,
      Provider<ImmediateAccountsRetriever> accountsRetriever,
      Provider<SsoSettingsHelper> helper) {
    this.module = module;
    this.accountsRetriever = accountsRetriever;
    this.helper = helper;
  }

  public static AccountsProviderFactory create(CoreServicesModule module,
      Provider<ImmediateAccountsRetriever> accountsRetriever,
      Provider<SsoSettingsHelper> helper) {
    return new AccountsProviderFactory(module, accountsRetriever, helper);
  }

  public static BootstrapAccountsProvider provideAccountsProvider(CoreServicesModule module,
      ImmediateAccountsRetriever accountsRetriever, SsoSettingsHelper helper) {
    // The module method named here is provideAccountsRetriever, even though the result is a
    // BootstrapAccountsProvider. If it returns null, checkNotNull throws a NullPointerException at
    // this point instead of passing null on to dependants.
    return Preconditions.checkNotNull(module.provideAccountsRetriever(accountsRetriever, helper));
  }

  @Override
  public BootstrapAccountsProvider get() {
    // Both providers are queried on every call, retriever first, and this class keeps no cached
    // result.
    return provideAccountsProvider(module, accountsRetriever.get(), helper.get());
  }
}
