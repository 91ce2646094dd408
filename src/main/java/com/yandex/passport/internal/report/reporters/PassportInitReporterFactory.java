/*
 * Assembles PassportInitReporter from seven dependencies: an Android Context, an
 * AndroidAccountManagerHelper, a BootstrapAccountsProvider, a PushAvailabilityDetector, a
 * MasterTokenTombstoneManager, an EventReporter and FeatureFlags. The factory holds one provider
 * for each. create and the constructor only store them, so nothing is resolved until get(). Each
 * get() reads all seven providers in constructor order and passes the results to newInstance,
 * which builds a new PassportInitReporter with them positionally.
 */
package com.yandex.passport.internal.report.reporters;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.push.PushAvailabilityDetector;
import com.yandex.passport.internal.report.EventReporter;


public final class PassportInitReporterFactory implements Factory<PassportInitReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<AndroidAccountManagerHelper> accountManagerHelperProvider;

  /**
   * Provider of the BootstrapAccountsProvider, given third to the constructor.
   */
  private final Provider<BootstrapAccountsProvider> accountsRepositoryProvider;

  /**
   * Yields the PushAvailabilityDetector, passed fourth.
   */
  private final Provider<PushAvailabilityDetector> pushTokenProvider;

  /**
   * Yields the MasterTokenTombstoneManager from the data.network.core package, passed fifth.
   */
  private final Provider<MasterTokenTombstoneManager> networkClientProvider;

  private final Provider<EventReporter> reporterProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public PassportInitReporterFactory(Provider<Context> contextProvider,
      Provider<AndroidAccountManagerHelper> accountManagerHelperProvider,
      Provider<BootstrapAccountsProvider> accountsRepositoryProvider,
      Provider<PushAvailabilityDetector> pushTokenProvider,
      Provider<MasterTokenTombstoneManager> networkClientProvider,
      Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerHelperProvider = accountManagerHelperProvider;
    this.accountsRepositoryProvider = accountsRepositoryProvider;
    this.pushTokenProvider = pushTokenProvider;
    this.networkClientProvider = networkClientProvider;
    this.reporterProvider = reporterProvider;
    this.featuresProvider = featuresProvider;
  }

  public static PassportInitReporterFactory create(Provider<Context> contextProvider,
      Provider<AndroidAccountManagerHelper> accountManagerHelperProvider,
      Provider<BootstrapAccountsProvider> accountsRepositoryProvider,
      Provider<PushAvailabilityDetector> pushTokenProvider,
      Provider<MasterTokenTombstoneManager> networkClientProvider,
      Provider<EventReporter> reporterProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new PassportInitReporterFactory(contextProvider, accountManagerHelperProvider, accountsRepositoryProvider, pushTokenProvider, networkClientProvider, reporterProvider, featuresProvider);
  }

  /**
   * Every argument reaches the constructor unchanged.
   */
  public static PassportInitReporter newInstance(Context context,
      AndroidAccountManagerHelper accountManagerHelper,
      BootstrapAccountsProvider accountsRepository, PushAvailabilityDetector pushToken,
      MasterTokenTombstoneManager networkClient, EventReporter reporter, FeatureFlags features) {
    return new PassportInitReporter(context, accountManagerHelper, accountsRepository, pushToken, networkClient, reporter, features);
  }

  @Override
  public PassportInitReporter get() {
    // Each get() makes seven provider calls, evaluated left to right. A provider that throws
    // aborts get() before the constructor runs, and the providers after it are not called. Nothing
    // is kept between calls, so repeated get() calls repeat all seven lookups.
    return newInstance(
    contextProvider.get(), accountManagerHelperProvider.get(), accountsRepositoryProvider.get(), pushTokenProvider.get(), networkClientProvider.get(), reporterProvider.get(), featuresProvider.get()
    );
  }
}
