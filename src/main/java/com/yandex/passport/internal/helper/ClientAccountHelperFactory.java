/*
 * Wires AuthorizationInTrackHelper into the dependency graph. of() wraps three providers in a
 * factory, and create lets code that already holds the Context, BackendClientChooser and
 * ImmediateAccountsRetriever build the helper without providers. Both paths end in the same
 * three-argument constructor call.
 */
package com.yandex.passport.internal.helper;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever;
import com.yandex.passport.internal.network.client.BackendClientChooser;


/**
 * Produces AuthorizationInTrackHelper. Each get() builds a new one from the Context, BackendClientChooser
 * and ImmediateAccountsRetriever its providers return at that moment.
 */
public final class ClientAccountHelperFactory implements Factory<AuthorizationInTrackHelper> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies the BackendClientChooser passed second, which create receives as clientChooser.
     */
    private final Provider<BackendClientChooser> clientProvider;
    private final Provider<ImmediateAccountsRetriever> accountsProvider;

    public ClientAccountHelperFactory(
            Provider<Context> contextProvider,
            Provider<BackendClientChooser> clientProvider,
            Provider<ImmediateAccountsRetriever> accountsProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.accountsProvider = accountsProvider;
    }

    public static ClientAccountHelperFactory of(
            Provider<Context> contextProvider,
            Provider<BackendClientChooser> clientProvider,
            Provider<ImmediateAccountsRetriever> accountsProvider) {
        return new ClientAccountHelperFactory(contextProvider, clientProvider, accountsProvider);
    }

    public static AuthorizationInTrackHelper create(
            Context context,
            BackendClientChooser clientChooser,
            ImmediateAccountsRetriever accountsRetriever
    ) {
        return new AuthorizationInTrackHelper(context, clientChooser, accountsRetriever);
    }

    @Override
    public AuthorizationInTrackHelper get() {
        // Arguments are evaluated left to right, so the Context provider is asked first. An
        // exception from any provider ends the call before the helper is constructed.
        return create(
                contextProvider.get(),
                clientProvider.get(),
                accountsProvider.get()
        );
    }
}
