package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.properties.DeleteAccountProperties;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Combines the controller, held directly, with DeleteAccountProperties obtained through a
 * provider.
 */
public final class DeleteSlothDependenciesFactory implements AuthToken<SlothDependencies> {

    private final DeleteForeverController component;

    private final BrickProvider<DeleteAccountProperties> deleteAccountProperties;

    public DeleteSlothDependenciesFactory(DeleteForeverController component, BrickProvider<DeleteAccountProperties> deleteAccountProperties) {
        this.component = component;
        this.deleteAccountProperties = deleteAccountProperties;
    }

    public static DeleteSlothDependenciesFactory create(DeleteForeverController component, BrickProvider<DeleteAccountProperties> deleteAccountProperties) {
        return new DeleteSlothDependenciesFactory(component, deleteAccountProperties);
    }

    public static SlothDependencies provideDependencies(DeleteForeverController component, DeleteAccountProperties deleteAccountProperties) {
        return Providers.checkNotNull(component.createSlothDependencies(deleteAccountProperties));
    }

    /**
     * The properties provider is resolved on every call before createSlothDependencies runs, so
     * the dependencies see the properties returned at that moment.
     */
    @Override
    public SlothDependencies get() {
        return provideDependencies(component, deleteAccountProperties.get());
    }
}
