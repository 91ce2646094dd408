/*
 * Supplies Dagger with a FrontendClient built by NetworkModule.provideTestingFrontendClient. It
 * uses the same seven collaborators, in the same order, as the other FrontendClient factory: a
 * UiLanguageProvider, an AnalyticsHelper, a LanguageCountryMapper, a BaseUrlDispatcher, an
 * ApplicationDetailsProvider, a MasterCredentialsProvider and a ConfigStorage. Only the providers
 * are stored at construction. Each get() resolves them and passes the values through the static
 * provideClient.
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


public final class StorageBackendClientFactory implements Factory<FrontendClient> {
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

  public StorageBackendClientFactory(NetworkModule module,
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

  public static StorageBackendClientFactory create(NetworkModule module,
      Provider<UiLanguageProvider> languageProvider,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<LanguageCountryMapper> commonConfig,
      Provider<BaseUrlDispatcher> networkConfig,
      Provider<ApplicationDetailsProvider> dispatcher,
      Provider<MasterCredentialsProvider> credentialsProvider,
      Provider<ConfigStorage> configStorage) {
    return new StorageBackendClientFactory(module, languageProvider, analyticsHelper, commonConfig, networkConfig, dispatcher, credentialsProvider, configStorage);
  }

  public static FrontendClient provideClient(NetworkModule module,
      UiLanguageProvider languageProvider, AnalyticsHelper analyticsHelper,
      LanguageCountryMapper commonConfig, BaseUrlDispatcher networkConfig,
      ApplicationDetailsProvider dispatcher, MasterCredentialsProvider credentialsProvider,
      ConfigStorage configStorage) {
    // This call to provideTestingFrontendClient is the only difference from the other
    // FrontendClient factory. A null result makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(module.provideTestingFrontendClient(languageProvider, analyticsHelper, commonConfig, networkConfig, dispatcher, credentialsProvider, configStorage));
  }

  @Override
  public FrontendClient get() {
    // Arguments are evaluated left to right, so each call queries the seven providers in field
    // order.
    return provideClient(module, languageProvider.get(), analyticsHelper.get(), commonConfig.get(), networkConfig.get(), dispatcher.get(), credentialsProvider.get(), configStorage.get());
  }
}
