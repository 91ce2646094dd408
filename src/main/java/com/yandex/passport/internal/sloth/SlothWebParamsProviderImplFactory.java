/*
 * Dagger factory for SlothWebParamsProviderImpl. It combines analytics, application details,
 * common report parameters and PassportProperties, and resolves all four providers on each get()
 * before forwarding them positionally to the constructor.
 */
package com.yandex.passport.internal.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.CommonParamsProvider;


public final class SlothWebParamsProviderImplFactory implements Factory<SlothWebParamsProviderImpl> {
    /**
     * Source of the AnalyticsHelper, the first constructor argument.
     */
    private final Provider<AnalyticsHelper> analyticsHelperProvider;
    /**
     * Holds an ApplicationDetailsProvider; it is passed second, as commonEnvironment.
     */
    private final Provider<ApplicationDetailsProvider> commonEnvironmentProvider;
    /**
     * The CommonParamsProvider from the report package, passed third.
     */
    private final Provider<CommonParamsProvider> commonParamsProviderProvider;
    /**
     * PassportProperties is the last argument.
     */
    private final Provider<PassportProperties> propertiesProvider;

    /**
     * Keeps the four providers unresolved until get() is called.
     */
    public SlothWebParamsProviderImplFactory(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ApplicationDetailsProvider> commonEnvironmentProvider, Provider<CommonParamsProvider> commonParamsProviderProvider, Provider<PassportProperties> propertiesProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.commonEnvironmentProvider = commonEnvironmentProvider;
        this.commonParamsProviderProvider = commonParamsProviderProvider;
        this.propertiesProvider = propertiesProvider;
    }

    public static SlothWebParamsProviderImplFactory create(Provider<AnalyticsHelper> analyticsHelperProvider, Provider<ApplicationDetailsProvider> commonEnvironmentProvider, Provider<CommonParamsProvider> commonParamsProviderProvider, Provider<PassportProperties> propertiesProvider) {
        return new SlothWebParamsProviderImplFactory(analyticsHelperProvider, commonEnvironmentProvider, commonParamsProviderProvider, propertiesProvider);
    }

    /**
     * Direct construction path taking resolved values in constructor order.
     */
    public static SlothWebParamsProviderImpl newInstance(AnalyticsHelper analyticsHelper, ApplicationDetailsProvider commonEnvironment, CommonParamsProvider commonParamsProvider, PassportProperties properties) {
        return new SlothWebParamsProviderImpl(analyticsHelper, commonEnvironment, commonParamsProvider, properties);
    }

    @Override
    public SlothWebParamsProviderImpl get() {
        // The providers are queried in field order and a new SlothWebParamsProviderImpl is
        // returned per call. An exception from any provider prevents construction.
        return newInstance(analyticsHelperProvider.get(), commonEnvironmentProvider.get(), commonParamsProviderProvider.get(), propertiesProvider.get());
    }
}
