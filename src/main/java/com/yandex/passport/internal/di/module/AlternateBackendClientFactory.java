/*
 * Supplies Dagger with a BackendClient built by NetworkModule.provideTeamTestingBackendClient. It
 * feeds that method an OkHttpClient, a BaseUrlDispatcher, a BackendParser, a BackendEventReporter,
 * an AnalyticsHelper, a ContextUtils, an ApplicationDetailsProvider and a
 * MasterCredentialsProvider. Its structure matches the other BackendClient factories here, and
 * only the module method it calls differs. Nothing is fetched at construction, and get() resolves
 * all eight providers before delegating to the static provideBackendClient.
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

public final class AlternateBackendClientFactory implements Factory<BackendClient> {
  private final NetworkModule module;

  /**
   * Holds the OkHttpClient provider. Its value is the first argument to the module method.
   */
  private final Provider<OkHttpClient> environment;

  private final Provider<BaseUrlDispatcher> networkConfig;

  /**
   * Holds the BackendParser provider, which is passed third, after the BaseUrlDispatcher.
   */
  private final Provider<BackendParser> retryPolicy;

  private final Provider<BackendEventReporter> eventReporter;

  private final Provider<AnalyticsHelper> analyticsHelper;

  private final Provider<ContextUtils> contextUtils;

  /**
   * Holds the ApplicationDetailsProvider provider. Its value is passed seventh, just before the
   * credentials.
   */
  private final Provider<ApplicationDetailsProvider> dispatcher;

  private final Provider<MasterCredentialsProvider> credentialsProvider;

  public AlternateBackendClientFactory(NetworkModule module,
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

  public static AlternateBackendClientFactory create(NetworkModule module,
      Provider<OkHttpClient> environment,
      Provider<BaseUrlDispatcher> networkConfig,
      Provider<BackendParser> retryPolicy,
      Provider<BackendEventReporter> eventReporter,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<ContextUtils> contextUtils,
      Provider<ApplicationDetailsProvider> dispatcher,
      Provider<MasterCredentialsProvider> credentialsProvider) {
    return new AlternateBackendClientFactory(module, environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider);
  }

  public static BackendClient provideBackendClient(NetworkModule module,
      OkHttpClient environment, BaseUrlDispatcher networkConfig, BackendParser retryPolicy,
      BackendEventReporter eventReporter, AnalyticsHelper analyticsHelper, ContextUtils contextUtils,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider) {
    // The result is whatever provideTeamTestingBackendClient builds. This factory and the other
    // BackendClient factories yield clients that differ only as those module methods make them. A
    // null return throws a NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(module.provideTeamTestingBackendClient(environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider));
  }

  @Override
  public BackendClient get() {
    // All eight providers are queried on each call in field order, and no client is cached here.
    return provideBackendClient(module, environment.get(), networkConfig.get(), retryPolicy.get(), eventReporter.get(), analyticsHelper.get(), contextUtils.get(), dispatcher.get(), credentialsProvider.get());
  }
}
