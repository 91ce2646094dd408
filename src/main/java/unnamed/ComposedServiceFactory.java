package unnamed;

/**
 * Builds a ComposedService from eight providers. Every get() asks each provider again, so whether
 * instances are shared depends only on how the providers are scoped.
 */
public final class ComposedServiceFactory implements InstanceFactory<ComposedService> {
  private final Provider2<ServiceConfig> configProvider;

  private final Provider2<ServiceStorage> storageProvider;

  private final Provider2<ServiceScheduler> schedulerProvider;

  private final Provider2<ServiceLogger> loggerProvider;

  private final Provider2<ServiceNetwork> networkProvider;

  private final Provider2<ServiceObserver> observerProvider;

  private final Provider2<ServicePolicy> policyProvider;

  private final Provider2<ServiceClock> clockProvider;

  private ComposedServiceFactory(Provider2<ServiceConfig> configProvider, Provider2<ServiceStorage> storageProvider,
      Provider2<ServiceScheduler> schedulerProvider, Provider2<ServiceLogger> loggerProvider,
      Provider2<ServiceNetwork> networkProvider, Provider2<ServiceObserver> observerProvider,
      Provider2<ServicePolicy> policyProvider, Provider2<ServiceClock> clockProvider) {
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.schedulerProvider = schedulerProvider;
    this.loggerProvider = loggerProvider;
    this.networkProvider = networkProvider;
    this.observerProvider = observerProvider;
    this.policyProvider = policyProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ComposedService get() {
    // Java evaluates arguments left to right, so the providers are invoked in order from config to
    // clock. Keep that order if any provider depends on another having run first.
    return newInstance(configProvider.get(), storageProvider.get(), schedulerProvider.get(), loggerProvider.get(), networkProvider.get(), observerProvider.get(), policyProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point, because the constructor is private.
   */
  public static ComposedServiceFactory create(Provider2<ServiceConfig> configProvider,
      Provider2<ServiceStorage> storageProvider, Provider2<ServiceScheduler> schedulerProvider,
      Provider2<ServiceLogger> loggerProvider, Provider2<ServiceNetwork> networkProvider,
      Provider2<ServiceObserver> observerProvider, Provider2<ServicePolicy> policyProvider,
      Provider2<ServiceClock> clockProvider) {
    return new ComposedServiceFactory(configProvider, storageProvider, schedulerProvider, loggerProvider, networkProvider, observerProvider, policyProvider, clockProvider);
  }

  /**
   * Builds from already resolved instances and skips the providers.
   */
  public static ComposedService newInstance(ServiceConfig config, ServiceStorage storage, ServiceScheduler scheduler,
      ServiceLogger logger, ServiceNetwork network, ServiceObserver observer, ServicePolicy policy, ServiceClock clock) {
    return new ComposedService(config, storage, scheduler, logger, network, observer, policy, clock);
  }
}
