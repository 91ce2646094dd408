package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.sso.SsoDisabler;
import com.yandex.passport.internal.storage.PreferenceStorage;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces SsoSettingsHelper from four dependencies. The factory stores only providers, so the
 * Context and SSO helpers are requested at get() time, not at construction.
 */
public final class SsoHelperFactory implements AuthToken<SsoSettingsHelper> {
    private final BrickProvider<Context> contextProvider;
    private final BrickProvider<PreferenceStorage> storageProvider;
    private final BrickProvider<SsoBootstrapHelper> ssoProvider;
    /**
     * Supplies the SsoDisabler, create's fourth argument.
     */
    private final BrickProvider<SsoDisabler> ssoIntentProvider;

    public SsoHelperFactory(
            BrickProvider<Context> contextProvider,
            BrickProvider<PreferenceStorage> storageProvider,
            BrickProvider<SsoBootstrapHelper> ssoProvider,
            BrickProvider<SsoDisabler> ssoIntentProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.ssoProvider = ssoProvider;
        this.ssoIntentProvider = ssoIntentProvider;
    }

    public static SsoHelperFactory of(
            BrickProvider<Context> contextProvider,
            BrickProvider<PreferenceStorage> storageProvider,
            BrickProvider<SsoBootstrapHelper> ssoProvider,
            BrickProvider<SsoDisabler> ssoIntentProvider) {
        return new SsoHelperFactory(contextProvider, storageProvider, ssoProvider, ssoIntentProvider);
    }

    public static SsoSettingsHelper create(
            Context ssosContext,
            PreferenceStorage preferenceStorage,
            SsoBootstrapHelper ssoBootstrapHelper,
            SsoDisabler ssoDisabler) {
        return new SsoSettingsHelper(ssosContext, preferenceStorage, ssoBootstrapHelper, ssoDisabler);
    }

    @Override
    public SsoSettingsHelper get() {
        // Arguments are positional, in create's order. If any provider throws, no
        // SsoSettingsHelper is built and the later providers are skipped.
        return create(
                contextProvider.get(),
                storageProvider.get(),
                ssoProvider.get(),
                ssoIntentProvider.get()
        );
    }
}
