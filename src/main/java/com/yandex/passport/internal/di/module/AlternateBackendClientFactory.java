package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.analytics.AnalyticsHelper2;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.BackendParser;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.client.BackendClient;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.HttpClient;
import unnamed.Providers;

/**
 * Supplies the BackendClient made by NetworkModule.provideTeamTestingBackendClient. Its inputs
 * match BackendClientFactory and ExperimentalBackendClientFactory exactly, so pointing this class
 * at another module method silently changes which client its binding receives.
 */
public final class AlternateBackendClientFactory implements AuthToken<BackendClient> {
  private final NetworkModule module;

  private final BrickProvider<HttpClient> environment;

  private final BrickProvider<BaseUrlDispatcher> networkConfig;

  private final BrickProvider<BackendParser> retryPolicy;

  private final BrickProvider<AnalyticsHelper2> eventReporter;

  private final BrickProvider<AnalyticsHelper> analyticsHelper;

  private final BrickProvider<ContextUtils> contextUtils;

  private final BrickProvider<ApplicationDetailsProvider> dispatcher;

  private final BrickProvider<MasterCredentialsProvider> credentialsProvider;

  public AlternateBackendClientFactory(NetworkModule module,
      BrickProvider<HttpClient> environment,
      BrickProvider<BaseUrlDispatcher> networkConfig,
      BrickProvider<BackendParser> retryPolicy,
      BrickProvider<AnalyticsHelper2> eventReporter,
      BrickProvider<AnalyticsHelper> analyticsHelper,
      BrickProvider<ContextUtils> contextUtils,
      BrickProvider<ApplicationDetailsProvider> dispatcher,
      BrickProvider<MasterCredentialsProvider> credentialsProvider) {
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

  /**
   * Stores the providers without calling get() on any of them. Resolution waits until get() runs.
   */
  public static AlternateBackendClientFactory create(NetworkModule module,
      BrickProvider<HttpClient> environment,
      BrickProvider<BaseUrlDispatcher> networkConfig,
      BrickProvider<BackendParser> retryPolicy,
      BrickProvider<AnalyticsHelper2> eventReporter,
      BrickProvider<AnalyticsHelper> analyticsHelper,
      BrickProvider<ContextUtils> contextUtils,
      BrickProvider<ApplicationDetailsProvider> dispatcher,
      BrickProvider<MasterCredentialsProvider> credentialsProvider) {
    return new AlternateBackendClientFactory(module, environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider);
  }

  /**
   * Static entry for callers holding ready instances. Types are passed straight through to the
   * module in this order.
   */
  public static BackendClient provideBackendClient(NetworkModule module,
      HttpClient environment, BaseUrlDispatcher networkConfig, BackendParser retryPolicy,
      AnalyticsHelper2 eventReporter, AnalyticsHelper analyticsHelper, ContextUtils contextUtils,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider) {
    return Providers.checkNotNull(module.provideTeamTestingBackendClient(environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider));
  }

  @Override
  public BackendClient get() {
    // Every call resolves all eight providers again, left to right, and rebuilds through the
    // module. Nothing is kept between calls in this class.
    return provideBackendClient(module, environment.get(), networkConfig.get(), retryPolicy.get(), eventReporter.get(), analyticsHelper.get(), contextUtils.get(), dispatcher.get(), credentialsProvider.get());
  }
}
