package unnamed;

public final class ServiceProviderFactory implements do1<UriEventChannel> {
    private final SbpDivKitModule module;

    public ServiceProviderFactory(SbpDivKitModule module) {
        this.module = module;
    }

    public static ServiceProviderFactory create(SbpDivKitModule module) {
        return new ServiceProviderFactory(module);
    }

    public static UriEventChannel provideService(SbpDivKitModule module) {
        return dI3.e(module.createFlow());
    }

    @Override
    public UriEventChannel get() {
        return provideService(this.module);
    }
}
