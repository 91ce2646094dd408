package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.ui.bouncer.sloth.SlothUiSettings;
import com.yandex.passport.internal.ui.sloth.SlothActivityComponent;
import com.yandex.passport.internal.ui.sloth.SlothSessionStore;
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a new DeleteForeverSlothSlabProvider per get() from four providers. The fields
 * bouncerSloth and slothSlabs hold a SlothUiSettings and a SlothSessionStore respectively.
 */
public final class DeleteForeverSlothSlabProviderFactory implements AuthToken<DeleteForeverSlothSlabProvider> {

    private final BrickProvider<SlothActivityComponent> slothComponent;

    private final BrickProvider<SlothUiSettings> bouncerSloth;

    private final BrickProvider<SlothSessionStore> slothSlabs;

    private final BrickProvider<SlothDependencies> slothDependencies;

    public DeleteForeverSlothSlabProviderFactory(BrickProvider<SlothActivityComponent> slothComponent, BrickProvider<SlothUiSettings> bouncerSloth, BrickProvider<SlothSessionStore> slothSlabs, BrickProvider<SlothDependencies> slothDependencies) {
        this.slothComponent = slothComponent;
        this.bouncerSloth = bouncerSloth;
        this.slothSlabs = slothSlabs;
        this.slothDependencies = slothDependencies;
    }

    public static DeleteForeverSlothSlabProviderFactory create(BrickProvider<SlothActivityComponent> slothComponent, BrickProvider<SlothUiSettings> bouncerSloth, BrickProvider<SlothSessionStore> slothSlabs, BrickProvider<SlothDependencies> slothDependencies) {
        return new DeleteForeverSlothSlabProviderFactory(slothComponent, bouncerSloth, slothSlabs, slothDependencies);
    }

    /**
     * Arguments reach the constructor in the order received and must stay matched to
     * DeleteForeverSlothSlabProvider.
     */
    public static DeleteForeverSlothSlabProvider provideSlabProvider(SlothActivityComponent slothComponent, SlothUiSettings bouncerSloth, SlothSessionStore slothSlabs, SlothDependencies slothDependencies) {
        return new DeleteForeverSlothSlabProvider(slothComponent, bouncerSloth, slothSlabs, slothDependencies);
    }

    /**
     * All four providers are resolved on each call, left to right, before construction.
     */
    @Override
    public DeleteForeverSlothSlabProvider get() {
        return provideSlabProvider(slothComponent.get(), bouncerSloth.get(), slothSlabs.get(), slothDependencies.get());
    }
}
