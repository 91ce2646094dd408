/*
 * Lets the dependency graph create DomikLoginHelper on demand. The constructor and of() keep four
 * providers, get() resolves them, and create turns the four values into a helper through a single
 * constructor call. The static create also serves callers that already have the objects.
 */
package com.yandex.passport.internal.helper;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;


/**
 * Produces DomikLoginHelper from a BackendClientChooser, PassportProperties, LoginController and
 * RegisterPhonishUseCase. Each get() creates a new helper.
 */
public final class PhonishHelperFactory implements Factory<DomikLoginHelper> {
    private final Provider<BackendClientChooser> clientProvider;
    private final Provider<PassportProperties> propertiesProvider;
    /**
     * Supplies the LoginController, the third argument to create and to the DomikLoginHelper
     * constructor.
     */
    private final Provider<LoginController> loginControllerProvider;
    /**
     * Supplies the RegisterPhonishUseCase, the fourth and last argument.
     */
    private final Provider<RegisterPhonishUseCase> registerUseCaseProvider;

    public PhonishHelperFactory(
            Provider<BackendClientChooser> clientProvider,
            Provider<PassportProperties> propertiesProvider,
            Provider<LoginController> loginControllerProvider,
            Provider<RegisterPhonishUseCase> registerUseCaseProvider) {
        this.clientProvider = clientProvider;
        this.propertiesProvider = propertiesProvider;
        this.loginControllerProvider = loginControllerProvider;
        this.registerUseCaseProvider = registerUseCaseProvider;
    }

    public static PhonishHelperFactory of(
            Provider<BackendClientChooser> clientProvider,
            Provider<PassportProperties> propertiesProvider,
            Provider<LoginController> loginControllerProvider,
            Provider<RegisterPhonishUseCase> registerUseCaseProvider) {
        return new PhonishHelperFactory(clientProvider, propertiesProvider, loginControllerProvider, registerUseCaseProvider);
    }

    public static DomikLoginHelper create(
            BackendClientChooser clientChooser,
            PassportProperties properties,
            LoginController loginController,
            RegisterPhonishUseCase registerPhonishUseCase) {
        return new DomikLoginHelper(clientChooser, properties, loginController, registerPhonishUseCase);
    }

    @Override
    public DomikLoginHelper get() {
        // All four providers are asked on every call, in argument order from client chooser to use
        // case. Nothing is cached here, and a provider that throws ends the call before the helper
        // exists.
        return create(clientProvider.get(), propertiesProvider.get(), loginControllerProvider.get(), registerUseCaseProvider.get());
    }
}
