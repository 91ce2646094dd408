/*
 * Builds LocaleHelper from PassportProperties. get() takes the properties from its provider at
 * call time and passes them to create, so each call yields a new LocaleHelper. Any change in what
 * the provider returns shows up in helpers built afterwards.
 */
package com.yandex.passport.internal.helper;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.properties.PassportProperties;


public final class PropertiesHelperFactory implements Factory<LocaleHelper> {
    private final Provider<PassportProperties> propertiesProvider;

    public PropertiesHelperFactory(Provider<PassportProperties> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static PropertiesHelperFactory of(Provider<PassportProperties> propertiesProvider) {
        return new PropertiesHelperFactory(propertiesProvider);
    }

    public static LocaleHelper create(PassportProperties properties) {
        return new LocaleHelper(properties);
    }

    @Override
    public LocaleHelper get() {
        return create(propertiesProvider.get());
    }
}
