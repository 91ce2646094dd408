/*
 * Exposes ProgressProperties for injection by reading them from the DeleteForeverController passed
 * at construction. Both get() and the static provideProgressProperties use this one lookup.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.properties.ProgressProperties;


public final class DeleteProgressPropertiesFactory implements Factory<ProgressProperties> {

    private final DeleteForeverController component;

    public DeleteProgressPropertiesFactory(DeleteForeverController component) {
        this.component = component;
    }

    public static DeleteProgressPropertiesFactory create(DeleteForeverController component) {
        return new DeleteProgressPropertiesFactory(component);
    }

    public static ProgressProperties provideProgressProperties(DeleteForeverController component) {
        // checkNotNull throws a NullPointerException if the controller returns null, so the
        // request fails here rather than later downstream.
        return Preconditions.checkNotNull(component.getProgressProperties());
    }

    @Override
    public ProgressProperties get() {
        return provideProgressProperties(component);
    }
}
