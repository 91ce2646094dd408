package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Produces DomikLoginHelper from a ClientChooser, PassportProperties, LoginController and
 * RegisterPhonishUseCase. Each get() creates a new helper.
 */
public final class PhonishHelperFactory implements AuthToken<DomikLoginHelper> {
    private final BrickProvider<ClientChooser> clientProvider;
    private final BrickProvider<PassportProperties> propertiesProvider;
    private final BrickProvider<LoginController> loginControllerProvider;
    /**
     * Supplies the RegisterPhonishUseCase, create's last argument.
     */
    private final BrickProvider<RegisterPhonishUseCase> registerUseCaseProvider;

    public PhonishHelperFactory(
            BrickProvider<ClientChooser> clientProvider,
            BrickProvider<PassportProperties> propertiesProvider,
            BrickProvider<LoginController> loginControllerProvider,
            BrickProvider<RegisterPhonishUseCase> registerUseCaseProvider) {
        this.clientProvider = clientProvider;
        this.propertiesProvider = propertiesProvider;
        this.loginControllerProvider = loginControllerProvider;
        this.registerUseCaseProvider = registerUseCaseProvider;
    }

    public static PhonishHelperFactory of(
            BrickProvider<ClientChooser> clientProvider,
            BrickProvider<PassportProperties> propertiesProvider,
            BrickProvider<LoginController> loginControllerProvider,
            BrickProvider<RegisterPhonishUseCase> registerUseCaseProvider) {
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
