/*
 * Supplies Dagger with a BackendClient through NetworkModule.provideTestingBackendClient, using an
 * OkHttpClient, a BaseUrlDispatcher, a BackendParser, a BackendEventReporter, an AnalyticsHelper,
 * a ContextUtils, an ApplicationDetailsProvider and a MasterCredentialsProvider. Aside from that
 * module call it matches the other BackendClient factories. Construction stores only providers,
 * and get() resolves them and forwards the values via the static provideBackendClient.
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

public final class ExperimentalBackendClientFactory implements Factory<BackendClient> {
  private final NetworkModule module;

  /**
   * Holds the OkHttpClient provider, and its value is the first argument to the module method.
   */
  private final Provider<OkHttpClient> environment;

  private final Provider<BaseUrlDispatcher> networkConfig;

  /**
   * Holds the BackendParser provider, whose value is passed third.
   */
  private final Provider<BackendParser> retryPolicy;

  private final Provider<BackendEventReporter> eventReporter;

  private final Provider<AnalyticsHelper> analyticsHelper;

  private final Provider<ContextUtils> contextUtils;

  /**
   * Holds the ApplicationDetailsProvider provider, whose value is passed seventh.
   */
  private final Provider<ApplicationDetailsProvider> dispatcher;

  private final Provider<MasterCredentialsProvider> credentialsProvider;

  public ExperimentalBackendClientFactory(NetworkModule module,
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

  public static ExperimentalBackendClientFactory create(NetworkModule module,
      Provider<OkHttpClient> environment,
      Provider<BaseUrlDispatcher> networkConfig,
      Provider<BackendParser> retryPolicy,
      Provider<BackendEventReporter> eventReporter,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<ContextUtils> contextUtils,
      Provider<ApplicationDetailsProvider> dispatcher,
      Provider<MasterCredentialsProvider> credentialsProvider) {
    return new ExperimentalBackendClientFactory(module, environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider);
  }

  public static BackendClient provideBackendClient(NetworkModule module,
      OkHttpClient environment, BaseUrlDispatcher networkConfig, BackendParser retryPolicy,
      BackendEventReporter eventReporter, AnalyticsHelper analyticsHelper, ContextUtils contextUtils,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider) {
    // The client comes from provideTestingBackendClient, which is the only point where this
    // factory differs from the other BackendClient factories. A null return makes checkNotNull
    // throw a NullPointerException.
    return Preconditions.checkNotNull(module.provideTestingBackendClient(environment, networkConfig, retryPolicy, eventReporter, analyticsHelper, contextUtils, dispatcher, credentialsProvider));
  }

  @Override
  public BackendClient get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order on
    // every call.
    return provideBackendClient(module, environment.get(), networkConfig.get(), retryPolicy.get(), eventReporter.get(), analyticsHelper.get(), contextUtils.get(), dispatcher.get(), credentialsProvider.get());
  }
}
