/*
 * Builds a DeleteForeverSlothSlabProvider from four inputs: the sloth activity component, sloth UI
 * settings, sloth session store and sloth dependencies. A new instance is made each time get()
 * runs. The four providers are stored unresolved and queried in that order on every get(). Their
 * values then pass through provideSlabProvider to the constructor in the same order.
 * DeleteForeverSlabFactory takes this type as its input, and DeleteSlothDependenciesFactory is one
 * class that can supply the SlothDependencies argument.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings;
import com.yandex.passport.internal.ui.sloth.SlothActivityComponent;
import com.yandex.passport.internal.ui.sloth.SlothSessionStore;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;


public final class DeleteForeverSlothSlabProviderFactory implements Factory<DeleteForeverSlothSlabProvider> {

    private final Provider<SlothActivityComponent> slothComponent;

    private final Provider<SlothUiSettings> bouncerSloth;

    /**
     * A SlothSessionStore kept under the name slothSlabs; it is handed on unchanged as the third
     * constructor argument.
     */
    private final Provider<SlothSessionStore> slothSlabs;

    private final Provider<SlothDependencies> slothDependencies;

    public DeleteForeverSlothSlabProviderFactory(Provider<SlothActivityComponent> slothComponent, Provider<SlothUiSettings> bouncerSloth, Provider<SlothSessionStore> slothSlabs, Provider<SlothDependencies> slothDependencies) {
        this.slothComponent = slothComponent;
        this.bouncerSloth = bouncerSloth;
        this.slothSlabs = slothSlabs;
        this.slothDependencies = slothDependencies;
    }

    public static DeleteForeverSlothSlabProviderFactory create(Provider<SlothActivityComponent> slothComponent, Provider<SlothUiSettings> bouncerSloth, Provider<SlothSessionStore> slothSlabs, Provider<SlothDependencies> slothDependencies) {
        return new DeleteForeverSlothSlabProviderFactory(slothComponent, bouncerSloth, slothSlabs, slothDependencies);
    }

    public static DeleteForeverSlothSlabProvider provideSlabProvider(SlothActivityComponent slothComponent, SlothUiSettings bouncerSloth, SlothSessionStore slothSlabs, SlothDependencies slothDependencies) {
        return new DeleteForeverSlothSlabProvider(slothComponent, bouncerSloth, slothSlabs, slothDependencies);
    }

    @Override
    public DeleteForeverSlothSlabProvider get() {
        return provideSlabProvider(slothComponent.get(), bouncerSloth.get(), slothSlabs.get(), slothDependencies.get());
    }
}
