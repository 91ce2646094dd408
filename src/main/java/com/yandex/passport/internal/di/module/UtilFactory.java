/*
 * Builds a DebugInfoUtil through CoreServicesModule.provideAppInfo from a Context, an
 * AnalyticsHelper, the AndroidAccountManagerHelper, a BootstrapAccountsProvider and the
 * ExperimentsHolder. It consumes the output types of PassportDatabaseModule and
 * ExperimentsProviderFactory, so building one DebugInfoUtil can pull those larger assemblies
 * through the providers. Only providers are held, and get resolves all five in order on each call.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.util.DebugInfoUtil;

import dagger.internal.Factory;

public final class UtilFactory implements Factory<DebugInfoUtil> {
   private final CoreServicesModule module;
   private final Provider<Context> context;
   private final Provider<AnalyticsHelper> analyticsHelper;
   private final Provider<AndroidAccountManagerHelper> accountManagerHelper;
   private final Provider<BootstrapAccountsProvider> accountsProvider;
   private final Provider<ExperimentsHolder> experimentsHolder;

   public UtilFactory(
      CoreServicesModule module,
      Provider<Context> context,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<AndroidAccountManagerHelper> accountManagerHelper,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<ExperimentsHolder> experimentsHolder
   ) {
      this.module = module;
      this.context = context;
      this.analyticsHelper = analyticsHelper;
      this.accountManagerHelper = accountManagerHelper;
      this.accountsProvider = accountsProvider;
      this.experimentsHolder = experimentsHolder;
   }

   public static UtilFactory create(
      CoreServicesModule module,
      Provider<Context> context,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<AndroidAccountManagerHelper> accountManagerHelper,
      Provider<BootstrapAccountsProvider> accountsProvider,
      Provider<ExperimentsHolder> experimentsHolder
   ) {
      return new UtilFactory(module, context, analyticsHelper, accountManagerHelper, accountsProvider, experimentsHolder);
   }

   /**
    * The static and instance paths both reach module.provideAppInfo with the same argument order;
    * a null result throws NullPointerException.
    */
   public static DebugInfoUtil provideAppInfo(
      CoreServicesModule module,
      Context context,
      AnalyticsHelper analyticsHelper,
      AndroidAccountManagerHelper accountManagerHelper,
      BootstrapAccountsProvider accountsProvider,
      ExperimentsHolder experimentsHolder
   ) {
      return Preconditions.checkNotNullFromProvides(
         module.provideAppInfo(context, analyticsHelper, accountManagerHelper, accountsProvider, experimentsHolder)
      );
   }

   /**
    * Each call resolves the experiments-holder provider again. If that provider is an
    * ExperimentsProviderFactory that nothing caches, each call builds a new holder with its own
    * Lazy reporter.
    */
   @Override
   public DebugInfoUtil get() {
      return provideAppInfo(
         this.module,
         this.context.get(),
         this.analyticsHelper.get(),
         this.accountManagerHelper.get(),
         this.accountsProvider.get(),
         this.experimentsHolder.get()
      );
   }
}
