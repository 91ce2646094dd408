package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AnalyticsClient around the provided Analytics2.
 */
public final class SingleDependencyFactory implements Factory<AnalyticsClient> {
  private final Provider<Analytics2> dependencyProvider;

  private SingleDependencyFactory(Provider<Analytics2> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AnalyticsClient get() {
    return newInstance(dependencyProvider.get());
  }

  public static SingleDependencyFactory create(Provider<Analytics2> dependencyProvider) {
    return new SingleDependencyFactory(dependencyProvider);
  }

  /**
   * Static, so code that already holds the dependency can build without a provider.
   */
  public static AnalyticsClient newInstance(Analytics2 dependency) {
    return new AnalyticsClient(dependency);
  }
}
