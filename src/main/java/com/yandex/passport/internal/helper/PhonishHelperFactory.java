package com.yandex.passport.internal.helper;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;


/**
 * Produces DomikLoginHelper from a ClientChooser, PassportProperties, LoginController and
 * RegisterPhonishUseCase. Each get() creates a new helper.
 */
public final class PhonishHelperFactory implements Factory<DomikLoginHelper> {
    private final Provider<ClientChooser> clientProvider;
    private final Provider<PassportProperties> propertiesProvider;
    private final Provider<LoginController> loginControllerProvider;
    /**
     * Supplies the RegisterPhonishUseCase, create's last argument.
     */
    private final Provider<RegisterPhonishUseCase> registerUseCaseProvider;

    public PhonishHelperFactory(
            Provider<ClientChooser> clientProvider,
            Provider<PassportProperties> propertiesProvider,
            Provider<LoginController> loginControllerProvider,
            Provider<RegisterPhonishUseCase> registerUseCaseProvider) {
        this.clientProvider = clientProvider;
        this.propertiesProvider = propertiesProvider;
        this.loginControllerProvider = loginControllerProvider;
        this.registerUseCaseProvider = registerUseCaseProvider;
    }

    public static PhonishHelperFactory of(
            Provider<ClientChooser> clientProvider,
            Provider<PassportProperties> propertiesProvider,
            Provider<LoginController> loginControllerProvider,
            Provider<RegisterPhonishUseCase> registerUseCaseProvider) {
        return new PhonishHelperFactory(clientProvider, propertiesProvider, loginControllerProvider, registerUseCaseProvider);
    }

    /**
     * Static path that skips the providers when the dependencies are already at hand.
     */
    public static DomikLoginHelper create(
            ClientChooser clientChooser,
            PassportProperties properties,
            LoginController loginController,
            RegisterPhonishUseCase registerPhonishUseCase) {
        return new DomikLoginHelper(clientChooser, properties, loginController, registerPhonishUseCase);
    }

    @Override
    public DomikLoginHelper get() {
        // All four providers are called on every get(), in parameter order. A failure in one
        // leaves the later ones uncalled.
        return create(clientProvider.get(), propertiesProvider.get(), loginControllerProvider.get(), registerUseCaseProvider.get());
    }
}
