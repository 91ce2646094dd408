/*
 * Dagger factory for ComposedService, which takes eight collaborators: config, storage, scheduler,
 * logger, network, observer, policy and clock. The private constructor only stores the providers,
 * so building the factory through create resolves nothing. Dependencies are fetched only when get
 * runs, and every get call fetches each one again and builds a new ComposedService.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComposedServiceFactory implements Factory<ComposedService> {
  private final Provider<ServiceConfig> configProvider;

  private final Provider<ServiceStorage> storageProvider;

  private final Provider<ServiceScheduler> schedulerProvider;

  private final Provider<ServiceLogger> loggerProvider;

  private final Provider<ServiceNetwork> networkProvider;

  private final Provider<ServiceObserver> observerProvider;

  private final Provider<ServicePolicy> policyProvider;

  private final Provider<ServiceClock> clockProvider;

  /**
   * Reached only through create; the providers are kept as given, with no null checks.
   */
  private ComposedServiceFactory(Provider<ServiceConfig> configProvider, Provider<ServiceStorage> storageProvider,
      Provider<ServiceScheduler> schedulerProvider, Provider<ServiceLogger> loggerProvider,
      Provider<ServiceNetwork> networkProvider, Provider<ServiceObserver> observerProvider,
      Provider<ServicePolicy> policyProvider, Provider<ServiceClock> clockProvider) {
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
    // Providers are queried left to right in constructor-parameter order, so a provider with side
    // effects sees config first and clock last.
    return newInstance(configProvider.get(), storageProvider.get(), schedulerProvider.get(), loggerProvider.get(), networkProvider.get(), observerProvider.get(), policyProvider.get(), clockProvider.get());
  }

  public static ComposedServiceFactory create(Provider<ServiceConfig> configProvider,
      Provider<ServiceStorage> storageProvider, Provider<ServiceScheduler> schedulerProvider,
      Provider<ServiceLogger> loggerProvider, Provider<ServiceNetwork> networkProvider,
      Provider<ServiceObserver> observerProvider, Provider<ServicePolicy> policyProvider,
      Provider<ServiceClock> clockProvider) {
    return new ComposedServiceFactory(configProvider, storageProvider, schedulerProvider, loggerProvider, networkProvider, observerProvider, policyProvider, clockProvider);
  }

  /**
   * Direct construction path for callers that already hold all eight objects; the argument order
   * mirrors ComposedService's constructor.
   */
  public static ComposedService newInstance(ServiceConfig config, ServiceStorage storage, ServiceScheduler scheduler,
      ServiceLogger logger, ServiceNetwork network, ServiceObserver observer, ServicePolicy policy, ServiceClock clock) {
    return new ComposedService(config, storage, scheduler, logger, network, observer, policy, clock);
  }
}
