package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.common.LanguageCountryMapper;
import com.yandex.passport.internal.config.ConfigStorage;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.BaseUrlDispatcher;
import com.yandex.passport.internal.network.client.FrontendClient;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the FrontendClient made by NetworkModule.provideTestingFrontendClient. It has the same
 * seven inputs as LanguageBackendClientFactory, which calls provideTeamTestingFrontendClient, so
 * the called method is what separates the two bindings.
 */
public final class StorageBackendClientFactory implements AuthToken<FrontendClient> {
  private final NetworkModule module;

  private final BrickProvider<UiLanguageProvider> languageProvider;

  private final BrickProvider<AnalyticsHelper> analyticsHelper;

  private final BrickProvider<LanguageCountryMapper> commonConfig;

  private final BrickProvider<BaseUrlDispatcher> networkConfig;

  private final BrickProvider<ApplicationDetailsProvider> dispatcher;

  private final BrickProvider<MasterCredentialsProvider> credentialsProvider;

  private final BrickProvider<ConfigStorage> configStorage;

  public StorageBackendClientFactory(NetworkModule module,
      BrickProvider<UiLanguageProvider> languageProvider,
      BrickProvider<AnalyticsHelper> analyticsHelper,
      BrickProvider<LanguageCountryMapper> commonConfig,
      BrickProvider<BaseUrlDispatcher> networkConfig,
      BrickProvider<ApplicationDetailsProvider> dispatcher,
      BrickProvider<MasterCredentialsProvider> credentialsProvider,
      BrickProvider<ConfigStorage> configStorage) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.analyticsHelper = analyticsHelper;
    this.commonConfig = commonConfig;
    this.networkConfig = networkConfig;
    this.dispatcher = dispatcher;
    this.credentialsProvider = credentialsProvider;
    this.configStorage = configStorage;
  }

  /**
   * Same as the constructor. No provider is resolved here.
   */
  public static StorageBackendClientFactory create(NetworkModule module,
      BrickProvider<UiLanguageProvider> languageProvider,
      BrickProvider<AnalyticsHelper> analyticsHelper,
      BrickProvider<LanguageCountryMapper> commonConfig,
      BrickProvider<BaseUrlDispatcher> networkConfig,
      BrickProvider<ApplicationDetailsProvider> dispatcher,
      BrickProvider<MasterCredentialsProvider> credentialsProvider,
      BrickProvider<ConfigStorage> configStorage) {
    return new StorageBackendClientFactory(module, languageProvider, analyticsHelper, commonConfig, networkConfig, dispatcher, credentialsProvider, configStorage);
  }

  /**
   * Static path for callers with ready instances. They are passed to the module in the declared
   * order.
   */
  public static FrontendClient provideClient(NetworkModule module,
      UiLanguageProvider languageProvider, AnalyticsHelper analyticsHelper,
      LanguageCountryMapper commonConfig, BaseUrlDispatcher networkConfig,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider,
      ConfigStorage configStorage) {
    return Providers.checkNotNull(module.provideTestingFrontendClient(languageProvider, analyticsHelper, commonConfig, networkConfig, dispatcher, credentialsProvider, configStorage));
  }

  @Override
  public FrontendClient get() {
    // Every call resolves all seven providers, left to right, and goes back to the module. Nothing
    // is cached in this class.
    return provideClient(module, languageProvider.get(), analyticsHelper.get(), commonConfig.get(), networkConfig.get(), dispatcher.get(), credentialsProvider.get(), configStorage.get());
  }
}
