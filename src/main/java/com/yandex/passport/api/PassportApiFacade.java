/*
 * Static entry point that builds the account API and hands out environment constants and older
 * builder helpers. create() does all of its wiring before it returns: it makes one analytics
 * reporter from the context and shares it with the reporter initializer, the local initialization
 * step and the resulting PassportApiImpl. It also installs a push-token performer provider into a
 * shared singleton holder. setup() hands client configuration to the same initialization object,
 * independently of create(). The deprecated helpers only forward to bundle-parsing or builder code
 * in other classes.
 */
package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;

import com.yandex.passport.internal.Environment;
import com.yandex.passport.internal.PassportInitialization;
import com.yandex.passport.internal.ReporterInitializer;
import com.yandex.passport.internal.entities.LoginResult;
import com.yandex.passport.internal.impl.PassportApiImpl;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.HostReporter;
import com.yandex.passport.internal.report.MetricaReporterKt;
import com.yandex.passport.internal.util.PlatformUtils;

import io.appmetrica.analytics.IReporterYandex;

/**
 * This class collects static methods what returns instances of {@link PassportApi2},
 * {@link PassportFilter.PassportFilterBuilder} and others.
 */
public class PassportApiFacade {

    /**
     * Public aliases of the internal Environment values, so callers can pick an environment
     * through the public type without referring to internal classes.
     */
    public static final PublicPassportEnvironment PRODUCTION = Environment.PRODUCTION;

    public static final PublicPassportEnvironment TESTING = Environment.TESTING;

    public static final PublicPassportEnvironment RC = Environment.RC;

    public static final PublicPassportEnvironment PRESTABLE = Environment.PRESTABLE;

    public static final PublicPassportEnvironment INTRANET = Environment.INTRANET;

    /**
     * Create {@link PassportApi2} instance.
     */
    public static PassportApi2 create(Context context) {
        // A single reporter instance is created here and passed to every later step, so the
        // initializer, the local setup and the API object all report through the same object.
        IReporterYandex reporter = MetricaReporterKt.createReporter(context);
        new ReporterInitializer(new HostReporter(context, reporter)).initialize();
        // Runs only after ReporterInitializer.initialize() has been called with a HostReporter
        // wrapping the same reporter.
        PassportInitialization.EnabledLocal.initialize(context, reporter);
        // Sets the provider on a singleton holder rather than on the returned object, so the
        // setting is shared beyond this API instance, and each create() call installs a newly
        // created performer.
        com.yandex.passport.internal.provider.communication.PerformerProviderHolder.INSTANCE.setProvider(
            com.yandex.passport.internal.provider.communication.HostPushTokenPerformerFactory.create());

        // The application context is stored instead of the caller's context, so a long-lived API
        // object does not hold on to an Activity.
        return new PassportApiImpl(context.getApplicationContext(), reporter);
    }

    /**
     * The answer comes entirely from PlatformUtils; nothing is cached here.
     */
    public static boolean isSupported() {
        return PlatformUtils.isSupported();
    }

    public static void setup(Context context, final PassportClientConfiguration configuration) {
        PassportInitialization.EnabledLocal.setup(context, configuration);
    }

    /**
     * Получить логин результат из Intent
     */
    @Deprecated
    public static PassportIntentAccount getAccountFromIntent(Intent intent) {
        // Intent.getExtras() returns null when the intent carries no extras, and that null is
        // passed on to fromBundle unchanged.
        return LoginResult.Companion.fromBundle(intent.getExtras());
    }

    /**
     * Возвращает {@code PassportLoginProperties.PassportLoginPropertiesBuilder} для создания {@code PassportLoginProperties}
     */
    @Deprecated
    public static PassportLoginProperties.PassportLoginPropertiesBuilder createLoginPropertiesBuilder() {
        return PassportLoginProperties.PassportLoginPropertiesBuilder.Companion.createBuilder();
    }

    /**
     * Возвращает {@code PassportClientConfiguration.PassportClientConfigurationBuilder} для создания {@code PassportClientConfiguration}
     */
    @Deprecated
    public static PassportClientConfiguration.PassportClientConfigurationBuilder createClientConfigurationBuilder() {
        // The concrete internal PassportProperties.Builder is handed out typed as the public
        // builder interface.
        return new PassportProperties.Builder();
    }

    /**
     * Возвращает {@code PassportFilter.PassportFilterBuilder} для создания {@code PassportFilter}
     */
    @Deprecated
    public static PassportFilter.PassportFilterBuilder createFilterBuilder() {
        return PassportFilter.PassportFilterBuilder.Companion.createFilterBuilder();
    }
}
