/*
 * Builds ShowAuthCodeUseCase objects for Dagger from providers of coroutine dispatchers, a
 * UrlRestorer and a PersonProfileHelper. create keeps the providers. Every get reads each one
 * once, and newInstance passes them to the constructor, giving a new use case per call.
 * NestedPersonProfileUseCaseFactory can take this output and wrap it in the retry use case.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.UrlRestorer;


public final class PersonProfileUseCaseFactory implements Factory<ShowAuthCodeUseCase> {
  private final Provider<CoroutineDispatchers> coroutinesProvider;

  private final Provider<UrlRestorer> urlRestorerProvider;

  private final Provider<PersonProfileHelper> profileHelperProvider;

  public PersonProfileUseCaseFactory(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<UrlRestorer> urlRestorerProvider, Provider<PersonProfileHelper> profileHelperProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.urlRestorerProvider = urlRestorerProvider;
    this.profileHelperProvider = profileHelperProvider;
  }

  public static PersonProfileUseCaseFactory create(Provider<CoroutineDispatchers> coroutinesProvider,
      Provider<UrlRestorer> urlRestorerProvider, Provider<PersonProfileHelper> profileHelperProvider) {
    return new PersonProfileUseCaseFactory(coroutinesProvider, urlRestorerProvider, profileHelperProvider);
  }

  public static ShowAuthCodeUseCase newInstance(CoroutineDispatchers coroutines,
      UrlRestorer restorer, PersonProfileHelper helper) {
    return new ShowAuthCodeUseCase(coroutines, restorer, helper);
  }

  @Override
  public ShowAuthCodeUseCase get() {
    // The factory keeps no instance, so each consumer that gets a ShowAuthCodeUseCase through it
    // receives its own object.
    return newInstance(coroutinesProvider.get(), urlRestorerProvider.get(), profileHelperProvider.get());
  }
}
