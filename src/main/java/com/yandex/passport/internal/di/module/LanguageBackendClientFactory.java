/*
 * Supplies Dagger with a FrontendClient from NetworkModule.provideTeamTestingFrontendClient. It
 * feeds that method a UiLanguageProvider, an AnalyticsHelper, a LanguageCountryMapper, a
 * BaseUrlDispatcher, an ApplicationDetailsProvider, a MasterCredentialsProvider and a
 * ConfigStorage. The constructor and create only store the module and the seven providers. get()
 * resolves them and delegates to the static provideClient.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LanguageCountryMapper;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.client.FrontendClient;


public final class LanguageBackendClientFactory implements Factory<FrontendClient> {
  private final NetworkModule module;

  private final Provider<UiLanguageProvider> languageProvider;

  private final Provider<AnalyticsHelper> analyticsHelper;

  /**
   * Holds the LanguageCountryMapper provider, whose value is the third argument to the module
   * method.
   */
  private final Provider<LanguageCountryMapper> commonConfig;

  private final Provider<BaseUrlDispatcher> networkConfig;

  /**
   * Holds the ApplicationDetailsProvider provider, whose value is passed fifth.
   */
  private final Provider<ApplicationDetailsProvider> dispatcher;

  private final Provider<MasterCredentialsProvider> credentialsProvider;

  private final Provider<ConfigStorage> configStorage;

  public LanguageBackendClientFactory(NetworkModule module,
      Provider<UiLanguageProvider> languageProvider,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<LanguageCountryMapper> commonConfig,
      Provider<BaseUrlDispatcher> networkConfig,
      Provider<ApplicationDetailsProvider> dispatcher,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<ConfigStorage> configStorage) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.analyticsHelper = analyticsHelper;
    this.commonConfig = commonConfig;
    this.networkConfig = networkConfig;
    this.dispatcher = dispatcher;
    this.credentialsProvider = credentialsProvider;
    this.configStorage = configStorage;
  }

  public static LanguageBackendClientFactory create(NetworkModule module,
      Provider<UiLanguageProvider> languageProvider,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<LanguageCountryMapper> commonConfig,
      Provider<BaseUrlDispatcher> networkConfig,
      Provider<ApplicationDetailsProvider> dispatcher,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<ConfigStorage> configStorage) {
    return new LanguageBackendClientFactory(module, languageProvider, analyticsHelper, commonConfig, networkConfig, dispatcher, credentialsProvider, configStorage);
  }

  public static FrontendClient provideClient(NetworkModule module,
      UiLanguageProvider languageProvider, AnalyticsHelper analyticsHelper,
      LanguageCountryMapper commonConfig, BaseUrlDispatcher networkConfig,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider,
      ConfigStorage configStorage) {
    // The choice of provideTeamTestingFrontendClient is what separates this factory from the other
    // FrontendClient factory here. A null result throws a NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(module.provideTeamTestingFrontendClient(languageProvider, analyticsHelper, commonConfig, networkConfig, dispatcher, credentialsProvider, configStorage));
  }

  @Override
  public FrontendClient get() {
    // The seven providers are resolved on every call, from languageProvider to configStorage, and
    // no client is cached here.
    return provideClient(module, languageProvider.get(), analyticsHelper.get(), commonConfig.get(), networkConfig.get(), dispatcher.get(), credentialsProvider.get(), configStorage.get());
  }
}
