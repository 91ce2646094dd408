/*
 * Hands DeleteAccountProperties to injection by asking the DeleteForeverController captured at
 * construction. Both get() and the static provideDeleteAccountProperties go through the same
 * lookup.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.properties.DeleteAccountProperties;


public final class DeleteAccountPropertiesFactory implements Factory<DeleteAccountProperties> {

    private final DeleteForeverController component;

    public DeleteAccountPropertiesFactory(DeleteForeverController component) {
        this.component = component;
    }

    public static DeleteAccountPropertiesFactory create(DeleteForeverController component) {
        return new DeleteAccountPropertiesFactory(component);
    }

    public static DeleteAccountProperties provideDeleteAccountProperties(DeleteForeverController component) {
        // checkNotNull rejects a null result with a NullPointerException, so consumers never
        // receive null properties from this path.
        return Preconditions.checkNotNull(component.getAccountProperties());
    }

    @Override
    public DeleteAccountProperties get() {
        return provideDeleteAccountProperties(component);
    }
}
