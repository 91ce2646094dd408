/*
 * Assembles an ExperimentsHolder from six inputs through
 * CoreServicesModule.provideExperimentsHolder. Construction only stores providers, and nothing is
 * resolved until get runs. get then fetches the context, clock, filter, params provider and
 * current session at once, but passes the experiment reporter as a Lazy. The reporter is therefore
 * created only when the holder first asks for it, so the holder can be built before a reporter
 * exists.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.common.Clock;
import com.yandex.passport.internal.flags.experiments.ExperimentsCurrentSession;
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.report.CommonParamsProvider;
import com.yandex.passport.internal.report.reporters.ExperimentReporter;
import dagger.Lazy;
import dagger.internal.DoubleCheck;

import dagger.internal.Factory;

public final class ExperimentsProviderFactory implements Factory<ExperimentsHolder> {
   private final CoreServicesModule module;
   private final Provider<Context> context;
   private final Provider<Clock> clock;
   private final Provider<ExperimentsFilter> filter;
   /**
    * Kept as a Provider and turned into a Lazy in get instead of being resolved eagerly like the
    * other inputs.
    */
   private final Provider<ExperimentReporter> reporter;
   private final Provider<CommonParamsProvider> paramsProvider;
   private final Provider<ExperimentsCurrentSession> currentSession;

   public ExperimentsProviderFactory(
      CoreServicesModule module,
      Provider<Context> context,
      Provider<Clock> clock,
      Provider<ExperimentsFilter> filter,
      Provider<ExperimentReporter> reporter,
      Provider<CommonParamsProvider> paramsProvider,
      Provider<ExperimentsCurrentSession> currentSession
   ) {
      this.module = module;
      this.context = context;
      this.clock = clock;
      this.filter = filter;
      this.reporter = reporter;
      this.paramsProvider = paramsProvider;
      this.currentSession = currentSession;
   }

   public static ExperimentsProviderFactory create(
      CoreServicesModule module,
      Provider<Context> context,
      Provider<Clock> clock,
      Provider<ExperimentsFilter> filter,
      Provider<ExperimentReporter> reporter,
      Provider<CommonParamsProvider> paramsProvider,
      Provider<ExperimentsCurrentSession> currentSession
   ) {
      return new ExperimentsProviderFactory(module, context, clock, filter, reporter, paramsProvider, currentSession);
   }

   /**
    * Takes Lazy<ExperimentReporter> rather than the reporter itself, so a direct caller must
    * supply a Lazy; a null holder from the module throws NullPointerException.
    */
   public static ExperimentsHolder provideExperimentsHolder(
      CoreServicesModule module,
      Context context,
      Clock clock,
      ExperimentsFilter filter,
      Lazy<ExperimentReporter> reporter,
      CommonParamsProvider paramsProvider,
      ExperimentsCurrentSession currentSession
   ) {
      return Preconditions.checkNotNullFromProvides(
         module.provideExperimentsHolder(context, clock, filter, reporter, paramsProvider, currentSession)
      );
   }

   /**
    * DoubleCheck.lazy wraps the reporter provider so that the first Lazy.get resolves it and later
    * calls reuse that value. A new Lazy is made on each get, so each holder built here has its own
    * memoised reporter. Java evaluates the arguments left to right, so the context provider is
    * resolved first.
    */
   @Override
   public ExperimentsHolder get() {
      return provideExperimentsHolder(
         this.module,
         this.context.get(),
         this.clock.get(),
         this.filter.get(),
         DoubleCheck.lazy(this.reporter),
         this.paramsProvider.get(),
         this.currentSession.get()
      );
   }
}
