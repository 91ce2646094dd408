/*
 * Dagger factory with a single MessengerAnalytics dependency; create wraps the provider, and
 * newInstance builds an AnalyticsClient straight from an instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AnalyticsClient around the provided MessengerAnalytics.
 */
public final class SingleDependencyFactory implements Factory<AnalyticsClient> {
  private final Provider<MessengerAnalytics> dependencyProvider;

  private SingleDependencyFactory(Provider<MessengerAnalytics> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AnalyticsClient get() {
    // The provider is consulted on every call, so no MessengerAnalytics is cached here.
    return newInstance(dependencyProvider.get());
  }

  public static SingleDependencyFactory create(Provider<MessengerAnalytics> dependencyProvider) {
    return new SingleDependencyFactory(dependencyProvider);
  }

  public static AnalyticsClient newInstance(MessengerAnalytics dependency) {
    return new AnalyticsClient(dependency);
  }
}
