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
 * Supplies the FrontendClient made by NetworkModule.provideTeamTestingFrontendClient.
 * StorageBackendClientFactory takes the same seven inputs and calls provideTestingFrontendClient
 * instead, so the module method is the only thing telling the two apart.
 */
public final class LanguageBackendClientFactory implements AuthToken<FrontendClient> {
  private final NetworkModule module;

  private final BrickProvider<UiLanguageProvider> languageProvider;

  private final BrickProvider<AnalyticsHelper> analyticsHelper;

  private final BrickProvider<LanguageCountryMapper> commonConfig;

  private final BrickProvider<BaseUrlDispatcher> networkConfig;

  private final BrickProvider<ApplicationDetailsProvider> dispatcher;

  private final BrickProvider<MasterCredentialsProvider> credentialsProvider;

  private final BrickProvider<ConfigStorage> configStorage;

  public LanguageBackendClientFactory(NetworkModule module,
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
   * Same as the constructor. No provider is touched until get().
   */
  public static LanguageBackendClientFactory create(NetworkModule module,
      BrickProvider<UiLanguageProvider> languageProvider,
      BrickProvider<AnalyticsHelper> analyticsHelper,
      BrickProvider<LanguageCountryMapper> commonConfig,
      BrickProvider<BaseUrlDispatcher> networkConfig,
      BrickProvider<ApplicationDetailsProvider> dispatcher,
      BrickProvider<MasterCredentialsProvider> credentialsProvider,
      BrickProvider<ConfigStorage> configStorage) {
    return new LanguageBackendClientFactory(module, languageProvider, analyticsHelper, commonConfig, networkConfig, dispatcher, credentialsProvider, configStorage);
  }

  /**
   * Lets callers with ready instances bypass the providers. The module receives the arguments in
   * the declared order.
   */
  public static FrontendClient provideClient(NetworkModule module,
      UiLanguageProvider languageProvider, AnalyticsHelper analyticsHelper,
      LanguageCountryMapper commonConfig, BaseUrlDispatcher networkConfig,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider,
      ConfigStorage configStorage) {
    return Providers.checkNotNull(module.provideTeamTestingFrontendClient(languageProvider, analyticsHelper, commonConfig, networkConfig, dispatcher, credentialsProvider, configStorage));
  }

  @Override
  public FrontendClient get() {
    // No caching. Each call resolves all seven providers, left to right in argument order, and
    // calls the module again.
    return provideClient(module, languageProvider.get(), analyticsHelper.get(), commonConfig.get(), networkConfig.get(), dispatcher.get(), credentialsProvider.get(), configStorage.get());
  }
}
