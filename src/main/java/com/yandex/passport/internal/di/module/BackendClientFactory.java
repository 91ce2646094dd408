/*
 * Supplies Dagger with a BackendClient from NetworkModule.provideTeamProductionBackendClient. It
 * passes the same eight collaborators, in the same order, that the other BackendClient factories
 * here pass to their own module methods. The constructor and create only keep the module and
 * providers. get() resolves every provider and routes the values through the static
 * provideBackendClient.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.BackendEventReporter;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.BackendParser;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.client.BackendClient;

import okhttp3.OkHttpClient;

public final class BackendClientFactory implements Factory<BackendClient> {
  private final NetworkModule module;

  /**
   * Holds the OkHttpClient provider, and its value is the first argument to the module method.
   */
  private final Provider<OkHttpClient> environment;

  private final Provider<BaseUrlDispatcher> networkConfig;

  /**
   * Holds the BackendParser provider, which is passed third.
   */
  private final Provider<BackendParser> retryPolicy;

  private final Provider<BackendEventReporter> eventReporter;

  private final Provider<AnalyticsHelper> analyticsHelper;

  private final Provider<ContextUtils> contextUtils;

  /**
   * Holds the ApplicationDetailsProvider provider, which is passed seventh, before the
   * MasterCredentialsProvider.
   */
  private final Provider<ApplicationDetailsProvider> dispatcher;

  private final Provider<MasterCredentialsProvider> credentialsProvider;

  public BackendClientFactory(NetworkModule module,
      Provider<OkHttpClient> environment,
      Provider<BaseUrlDispatcher> networkConfig,
      Provider<BackendParser> retryPolicy,
      Provider<BackendEventReporter> eventReporter,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<ContextUtils> contextUtils,
      Provider<ApplicationDetailsProvider> dispatcher,
      Provider<MasterCredentialsProvider> credentialsProvider) {
    this.module = module;
    this.environment = environment;
    this.networkConfig = networkConfig;
    this.retryPolicy = retryPolicy;
    this.eventReporter = eventReporter;
    this.analyticsHelper = analyticsHelper;
    this.contextUtils = contextUtils;
    this.dispatcher = dispatcher;
    this.credentialsProvider = credentialsProvider;
  }

  public static BackendClientFactory create(NetworkModule module,
      Provider<OkHttpClient> environment,
      Provider<BaseUrlDispatcher> networkConfig,
      Provider<BackendParser> retryPolicy,
      Provider<BackendEventReporter> eventReporter,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<ContextUtils> contextUtils,
      Provider<ApplicationDetailsProvider> dispatcher,
      Provider<MasterCredentialsProvider> credentialsProvider) {
    return new BackendClientFactory(module, environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider);
  }

  public static BackendClient provideBackendClient(NetworkModule module,
      OkHttpClient environment, BaseUrlDispatcher networkConfig, BackendParser retryPolicy,
      BackendEventReporter eventReporter, AnalyticsHelper analyticsHelper, ContextUtils contextUtils,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider) {
    // The only line that differs from the other BackendClient factories is this one, which selects
    // provideTeamProductionBackendClient. A null client throws a NullPointerException from
    // checkNotNull.
    return Preconditions.checkNotNull(module.provideTeamProductionBackendClient(environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider));
  }

  @Override
  public BackendClient get() {
    // Each call resolves all eight providers in field order and builds through the module again,
    // with no caching here.
    return provideBackendClient(module, environment.get(), networkConfig.get(), retryPolicy.get(), eventReporter.get(), analyticsHelper.get(), contextUtils.get(), dispatcher.get(), credentialsProvider.get());
  }
}
