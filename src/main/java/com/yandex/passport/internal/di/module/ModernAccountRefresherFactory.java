/*
 * Creates a ModernAccountRefresher from five collaborators through
 * CoreServicesModule.provideModernAccountRefresher: an accounts updater, a clock, the
 * all-user-info use case, the DatabaseHelper and a UI language provider. The constructor and
 * create only store providers. get resolves all five eagerly, left to right, and passes them with
 * the module to the static method. Nothing is cached, so each get resolves every provider again
 * and asks the module for a refresher again.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.yandex.passport.common.Clock;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.accounts.ModernAccountRefresher;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;

import dagger.internal.Factory;

public final class ModernAccountRefresherFactory implements Factory<ModernAccountRefresher> {
   private final CoreServicesModule module;
   private final Provider<AccountsUpdater> accountsUpdater;
   private final Provider<Clock> clock;
   private final Provider<GetAllUserInfoUseCase> getAllUserInfoUseCase;
   private final Provider<DatabaseHelper> databaseHelper;
   private final Provider<UiLanguageProvider> uiLanguageProvider;

   public ModernAccountRefresherFactory(
      CoreServicesModule module,
      Provider<AccountsUpdater> accountsUpdater,
      Provider<Clock> clock,
      Provider<GetAllUserInfoUseCase> getAllUserInfoUseCase,
      Provider<DatabaseHelper> databaseHelper,
      Provider<UiLanguageProvider> uiLanguageProvider
   ) {
      this.module = module;
      this.accountsUpdater = accountsUpdater;
      this.clock = clock;
      this.getAllUserInfoUseCase = getAllUserInfoUseCase;
      this.databaseHelper = databaseHelper;
      this.uiLanguageProvider = uiLanguageProvider;
   }

   public static ModernAccountRefresherFactory create(
      CoreServicesModule module,
      Provider<AccountsUpdater> accountsUpdater,
      Provider<Clock> clock,
      Provider<GetAllUserInfoUseCase> getAllUserInfoUseCase,
      Provider<DatabaseHelper> databaseHelper,
      Provider<UiLanguageProvider> uiLanguageProvider
   ) {
      return new ModernAccountRefresherFactory(module, accountsUpdater, clock, getAllUserInfoUseCase, databaseHelper,
         uiLanguageProvider);
   }

   /**
    * The argument order must match the module method's parameters; a null refresher throws
    * NullPointerException.
    */
   public static ModernAccountRefresher provideModernAccountRefresher(
      CoreServicesModule module,
      AccountsUpdater accountsUpdater,
      Clock clock,
      GetAllUserInfoUseCase getAllUserInfoUseCase,
      DatabaseHelper databaseHelper,
      UiLanguageProvider uiLanguageProvider
   ) {
      return Preconditions.checkNotNullFromProvides(
         module.provideModernAccountRefresher(accountsUpdater, clock, getAllUserInfoUseCase, databaseHelper, uiLanguageProvider)
      );
   }

   /**
    * If any upstream provider throws, the providers after it in the list are not reached and no
    * refresher is built.
    */
   @Override
   public ModernAccountRefresher get() {
      return provideModernAccountRefresher(
         this.module,
         this.accountsUpdater.get(),
         this.clock.get(),
         this.getAllUserInfoUseCase.get(),
         this.databaseHelper.get(),
         this.uiLanguageProvider.get()
      );
   }
}
