package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.DeleteAccountProperties;

import unnamed.AuthToken;
import unnamed.Providers;

/**
 * Exposes the controller's getAccountProperties() as DeleteAccountProperties, the type that
 * DeleteSlothDependenciesFactory takes through a provider.
 */
public final class DeleteAccountPropertiesFactory implements AuthToken<DeleteAccountProperties> {

    private final DeleteForeverController component;

    public DeleteAccountPropertiesFactory(DeleteForeverController component) {
        this.component = component;
    }

    public static DeleteAccountPropertiesFactory create(DeleteForeverController component) {
        return new DeleteAccountPropertiesFactory(component);
    }

    public static DeleteAccountProperties provideDeleteAccountProperties(DeleteForeverController component) {
        return Providers.checkNotNull(component.getAccountProperties());
    }

    /**
     * Each call queries the controller anew, and no value is stored between calls.
     */
    @Override
    public DeleteAccountProperties get() {
        return provideDeleteAccountProperties(component);
    }
}
