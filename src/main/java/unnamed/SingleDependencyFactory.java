package unnamed;

/**
 * Each get() builds a new AnalyticsClient around the provided Analytics2.
 */
public final class SingleDependencyFactory implements InstanceFactory<AnalyticsClient> {
  private final Provider2<Analytics2> dependencyProvider;

  private SingleDependencyFactory(Provider2<Analytics2> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AnalyticsClient get() {
    return newInstance(dependencyProvider.get());
  }

  public static SingleDependencyFactory create(Provider2<Analytics2> dependencyProvider) {
    return new SingleDependencyFactory(dependencyProvider);
  }

  /**
   * Static, so code that already holds the dependency can build without a provider.
   */
  public static AnalyticsClient newInstance(Analytics2 dependency) {
    return new AnalyticsClient(dependency);
  }
}
