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
 * Supplies the BackendClient made by NetworkModule.provideTestingBackendClient. It has the same
 * nine inputs as BackendClientFactory and AlternateBackendClientFactory, so the module method
 * named here is the only difference between these bindings.
 */
public final class ExperimentalBackendClientFactory implements AuthToken<BackendClient> {
  private final NetworkModule module;

  private final BrickProvider<HttpClient> environment;

  private final BrickProvider<BaseUrlDispatcher> networkConfig;

  private final BrickProvider<BackendParser> retryPolicy;

  private final BrickProvider<AnalyticsHelper2> eventReporter;

  private final BrickProvider<AnalyticsHelper> analyticsHelper;

  private final BrickProvider<ContextUtils> contextUtils;

  private final BrickProvider<ApplicationDetailsProvider> dispatcher;

  private final BrickProvider<MasterCredentialsProvider> credentialsProvider;

  public ExperimentalBackendClientFactory(NetworkModule module,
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
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public static ExperimentalBackendClientFactory create(NetworkModule module,
      BrickProvider<HttpClient> environment,
      BrickProvider<BaseUrlDispatcher> networkConfig,
      BrickProvider<BackendParser> retryPolicy,
      BrickProvider<AnalyticsHelper2> eventReporter,
      BrickProvider<AnalyticsHelper> analyticsHelper,
      BrickProvider<ContextUtils> contextUtils,
      BrickProvider<ApplicationDetailsProvider> dispatcher,
      BrickProvider<MasterCredentialsProvider> credentialsProvider) {
    return new ExperimentalBackendClientFactory(module, environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider);
  }

  /**
   * For callers that already hold instances. Arguments are handed to the module unchanged and in
   * this order.
   */
  public static BackendClient provideBackendClient(NetworkModule module,
      HttpClient environment, BaseUrlDispatcher networkConfig, BackendParser retryPolicy,
      AnalyticsHelper2 eventReporter, AnalyticsHelper analyticsHelper, ContextUtils contextUtils,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider) {
    return Providers.checkNotNull(module.provideTestingBackendClient(environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider));
  }

  @Override
  public BackendClient get() {
    // Each call re-resolves all eight providers, left to right in argument order, and asks the
    // module for a client again. This class keeps no instance.
    return provideBackendClient(module, environment.get(), networkConfig.get(), retryPolicy.get(), eventReporter.get(), analyticsHelper.get(), contextUtils.get(), dispatcher.get(), credentialsProvider.get());
  }
}
