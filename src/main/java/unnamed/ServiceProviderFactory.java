/*
 * Dagger-style factory exposing the UriEventChannel made by SbpDivKitModule.createFlow; get calls
 * createFlow again each time.
 */
package unnamed;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ServiceProviderFactory implements Factory<UriEventChannel> {
    private final SbpDivKitModule module;

    public ServiceProviderFactory(SbpDivKitModule module) {
        this.module = module;
    }

    public static ServiceProviderFactory create(SbpDivKitModule module) {
        return new ServiceProviderFactory(module);
    }

    public static UriEventChannel provideService(SbpDivKitModule module) {
        // checkNotNullFromProvides throws if createFlow returns null, so callers never see a null
        // channel.
        return Preconditions.checkNotNullFromProvides(module.createFlow());
    }

    @Override
    public UriEventChannel get() {
        return provideService(this.module);
    }
}
