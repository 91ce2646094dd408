/*
 * Produces SsoSettingsHelper from an Android Context, PreferenceStorage, SsoBootstrapHelper and
 * SsoDisabler. The constructor and of() only store the four providers. get() resolves them in that
 * order and passes them through create to the helper constructor, building a new helper on each
 * call.
 */
package com.yandex.passport.internal.helper;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.sso.SsoDisabler;
import com.yandex.passport.internal.storage.PreferenceStorage;


public final class SsoHelperFactory implements Factory<SsoSettingsHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStorage> storageProvider;
    /**
     * Supplies the SsoBootstrapHelper, the third argument to create.
     */
    private final Provider<SsoBootstrapHelper> ssoProvider;
    /**
     * Supplies the SsoDisabler, the fourth and last argument, which create receives as
     * ssoDisabler.
     */
    private final Provider<SsoDisabler> ssoIntentProvider;

    public SsoHelperFactory(
            Provider<Context> contextProvider,
            Provider<PreferenceStorage> storageProvider,
            Provider<SsoBootstrapHelper> ssoProvider,
            Provider<SsoDisabler> ssoIntentProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.ssoProvider = ssoProvider;
        this.ssoIntentProvider = ssoIntentProvider;
    }

    public static SsoHelperFactory of(
            Provider<Context> contextProvider,
            Provider<PreferenceStorage> storageProvider,
            Provider<SsoBootstrapHelper> ssoProvider,
            Provider<SsoDisabler> ssoIntentProvider) {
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
        // Following Java's left-to-right evaluation, the Context provider is asked first and the
        // SsoDisabler provider last. A provider that throws stops the rest, and no helper is
        // built.
        return create(
                contextProvider.get(),
                storageProvider.get(),
                ssoProvider.get(),
                ssoIntentProvider.get()
        );
    }
}
