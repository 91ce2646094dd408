/*
 * Supplies AccountUpgraderViewModel instances for dependency injection. get() pulls an
 * AccountUpgradeLaunchUseCase from the stored provider on every call and passes it to the view
 * model's constructor, so each call yields a new view model. create() wraps a provider in a
 * factory, and newInstance() builds a view model directly from a use case already in hand.
 */
package com.yandex.passport.internal.ui.account_upgrade;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase;


public final class AccountUpgraderViewModel_Factory implements Factory<AccountUpgraderViewModel> {
  private final Provider<AccountUpgradeLaunchUseCase> upgradeLaunchUseCaseProvider;

  public AccountUpgraderViewModel_Factory(
      Provider<AccountUpgradeLaunchUseCase> upgradeLaunchUseCaseProvider) {
    this.upgradeLaunchUseCaseProvider = upgradeLaunchUseCaseProvider;
  }

  @Override
  public AccountUpgraderViewModel get() {
    return newInstance(upgradeLaunchUseCaseProvider.get());
  }

  public static AccountUpgraderViewModel_Factory create(
      Provider<AccountUpgradeLaunchUseCase> upgradeLaunchUseCaseProvider) {
    return new AccountUpgraderViewModel_Factory(upgradeLaunchUseCaseProvider);
  }

  public static AccountUpgraderViewModel newInstance(
      AccountUpgradeLaunchUseCase upgradeLaunchUseCase) {
    return new AccountUpgraderViewModel(upgradeLaunchUseCase);
  }
}
