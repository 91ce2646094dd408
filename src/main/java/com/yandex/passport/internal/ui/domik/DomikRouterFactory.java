/*
 * Holds one Dagger Provider for each DomikRouter constructor argument and builds a new router from
 * them each time get is called. get pulls a value from every provider and passes them to
 * newInstance, which calls the constructor directly in the same order. create is a static form of
 * the constructor. Each argument has its own type, so a reordered DomikRouter constructor fails to
 * compile here rather than building a router with mixed-up dependencies.
 */
package com.yandex.passport.internal.ui.domik;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.report.reporters.AuthFlowReporter;

/**
 * Supplies the sign-in screens' DomikRouter, built around the screens' shared view model and the
 * sign-in's login properties, in the order the domik graph hands them.
 */
public final class DomikRouterFactory implements Factory<DomikRouter> {
  /**
   * Kept as providers rather than values, so nothing is resolved until get runs.
   */
  private final Provider<DomikCommonViewModel> commonViewModel;

  private final Provider<FlagRepository> flagRepository;

  private final Provider<LoginProperties> loginProperties;

  private final Provider<DomikStatefulReporter> statefulReporter;

  private final Provider<EventReporter> eventReporter;

  private final Provider<AuthFlowReporter> authFlowReporter;

  /**
   * The providers are only stored here; none of them is asked for a value until get.
   */
  public DomikRouterFactory(Provider<DomikCommonViewModel> commonViewModel,
      Provider<FlagRepository> flagRepository, Provider<LoginProperties> loginProperties,
      Provider<DomikStatefulReporter> statefulReporter, Provider<EventReporter> eventReporter,
      Provider<AuthFlowReporter> authFlowReporter) {
    this.commonViewModel = commonViewModel;
    this.flagRepository = flagRepository;
    this.loginProperties = loginProperties;
    this.statefulReporter = statefulReporter;
    this.eventReporter = eventReporter;
    this.authFlowReporter = authFlowReporter;
  }

  @Override
  public DomikRouter get() {
    // Each call asks every provider again and caches nothing. Whether two routers share one view
    // model therefore depends on what the view model's provider returns.
    return newInstance(commonViewModel.get(), flagRepository.get(), loginProperties.get(),
        statefulReporter.get(), eventReporter.get(), authFlowReporter.get());
  }

  public static DomikRouterFactory create(Provider<DomikCommonViewModel> commonViewModel,
      Provider<FlagRepository> flagRepository, Provider<LoginProperties> loginProperties,
      Provider<DomikStatefulReporter> statefulReporter, Provider<EventReporter> eventReporter,
      Provider<AuthFlowReporter> authFlowReporter) {
    return new DomikRouterFactory(commonViewModel, flagRepository, loginProperties,
        statefulReporter, eventReporter, authFlowReporter);
  }

  /**
   * Builds a router from values already resolved. This lets a caller that holds the dependencies
   * skip the providers.
   */
  public static DomikRouter newInstance(DomikCommonViewModel commonViewModel,
      FlagRepository flagRepository, LoginProperties loginProperties,
      DomikStatefulReporter statefulReporter, EventReporter eventReporter,
      AuthFlowReporter authFlowReporter) {
    return new DomikRouter(commonViewModel, flagRepository, loginProperties, statefulReporter,
        eventReporter, authFlowReporter);
  }
}
