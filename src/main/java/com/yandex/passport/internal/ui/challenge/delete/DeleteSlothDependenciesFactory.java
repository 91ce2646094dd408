/*
 * Produces SlothDependencies by asking the DeleteForeverController to create them from
 * DeleteAccountProperties. The controller is held directly while the properties stay behind a
 * provider. get() therefore resolves the properties first and then calls createSlothDependencies
 * with them. DeleteAccountPropertiesFactory is one source of those properties, reading them from
 * the same controller type.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.yandex.passport.internal.properties.DeleteAccountProperties;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;


public final class DeleteSlothDependenciesFactory implements Factory<SlothDependencies> {

    private final DeleteForeverController component;

    private final Provider<DeleteAccountProperties> deleteAccountProperties;

    public DeleteSlothDependenciesFactory(DeleteForeverController component, Provider<DeleteAccountProperties> deleteAccountProperties) {
        this.component = component;
        this.deleteAccountProperties = deleteAccountProperties;
    }

    public static DeleteSlothDependenciesFactory create(DeleteForeverController component, Provider<DeleteAccountProperties> deleteAccountProperties) {
        return new DeleteSlothDependenciesFactory(component, deleteAccountProperties);
    }

    public static SlothDependencies provideDependencies(DeleteForeverController component, DeleteAccountProperties deleteAccountProperties) {
        // A null result from the controller is rejected by checkNotNull with a
        // NullPointerException.
        return Preconditions.checkNotNull(component.createSlothDependencies(deleteAccountProperties));
    }

    @Override
    public SlothDependencies get() {
        return provideDependencies(component, deleteAccountProperties.get());
    }
}
