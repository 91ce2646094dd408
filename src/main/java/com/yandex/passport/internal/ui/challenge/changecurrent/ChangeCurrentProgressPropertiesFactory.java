/*
 * Supplies ProgressProperties for injection by reading them from the ChangeCurrentComponent
 * captured at construction. The get() method and any direct caller both go through the static
 * provideProgressProperties lookup. A null from the component is turned into a
 * NullPointerException by checkNotNull, so it is never handed on.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.properties.ProgressProperties;


public final class ChangeCurrentProgressPropertiesFactory implements Factory<ProgressProperties> {

    private final ChangeCurrentComponent component;

    public ChangeCurrentProgressPropertiesFactory(ChangeCurrentComponent component) {
        this.component = component;
    }

    public static ChangeCurrentProgressPropertiesFactory create(ChangeCurrentComponent component) {
        return new ChangeCurrentProgressPropertiesFactory(component);
    }

    public static ProgressProperties provideProgressProperties(ChangeCurrentComponent component) {
        return Preconditions.checkNotNull(component.getProgressProperties());
    }

    @Override
    public ProgressProperties get() {
        return provideProgressProperties(component);
    }
}
