/*
 * Builds RequestSmsUseCase objects, generic over a BaseTrack subtype, for Dagger. It holds six
 * providers: an SmsCodeSendingUseCase, ContextUtils, an ErrorCodeMapper, a
 * SuggestedLanguageUseCase, a CountrySuggestionUseCase and coroutine dispatchers, with the
 * dispatchers last rather than first. Three dependencies are themselves use cases, and
 * SmsCodeSendingUseCaseFactory in this package builds the first. get reads each provider once and
 * hands the values to newInstance, which constructs a new RequestSmsUseCase<T>.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.ui.ErrorCodeMapper;
import com.yandex.passport.internal.ui.domik.BaseTrack;


/**
 * T only fixes the static type that get returns. The factory stores no T value, and because Java
 * erases generics, the built use case keeps no record of T at run time.
 */
public final class RequestSmsUseCaseFactory<T extends BaseTrack> implements Factory<RequestSmsUseCase<T>> {
  private final Provider<SmsCodeSendingUseCase> smsSendingProvider;

  private final Provider<ContextUtils> contextUtilsProvider;

  private final Provider<ErrorCodeMapper> uiProvider;

  private final Provider<SuggestedLanguageUseCase> suggestedLanguageProvider;

  private final Provider<CountrySuggestionUseCase> countrySuggestionProvider;

  private final Provider<CoroutineDispatchers> coroutinesProvider;

  public RequestSmsUseCaseFactory(Provider<SmsCodeSendingUseCase> smsSendingProvider,
      Provider<ContextUtils> contextUtilsProvider, Provider<ErrorCodeMapper> uiProvider,
      Provider<SuggestedLanguageUseCase> suggestedLanguageProvider,
      Provider<CountrySuggestionUseCase> countrySuggestionProvider,
      Provider<CoroutineDispatchers> coroutinesProvider) {
    this.smsSendingProvider = smsSendingProvider;
    this.contextUtilsProvider = contextUtilsProvider;
    this.uiProvider = uiProvider;
    this.suggestedLanguageProvider = suggestedLanguageProvider;
    this.countrySuggestionProvider = countrySuggestionProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  public static <T extends BaseTrack> RequestSmsUseCaseFactory<T> create(
      Provider<SmsCodeSendingUseCase> smsSendingProvider,
      Provider<ContextUtils> contextUtilsProvider, Provider<ErrorCodeMapper> uiProvider,
      Provider<SuggestedLanguageUseCase> suggestedLanguageProvider,
      Provider<CountrySuggestionUseCase> countrySuggestionProvider,
      Provider<CoroutineDispatchers> coroutinesProvider) {
    return new RequestSmsUseCaseFactory<T>(smsSendingProvider, contextUtilsProvider, uiProvider, suggestedLanguageProvider, countrySuggestionProvider, coroutinesProvider);
  }

  /**
   * Static and generic, so T is inferred at the call site. The six parameters have distinct types,
   * so swapping arguments fails to compile.
   */
  public static <T extends BaseTrack> RequestSmsUseCase<T> newInstance(SmsCodeSendingUseCase scsuc,
      ContextUtils utils, ErrorCodeMapper errorCodeMapper, SuggestedLanguageUseCase sluc,
      CountrySuggestionUseCase csuc, CoroutineDispatchers coroutines) {
    return new RequestSmsUseCase<T>(scsuc, utils, errorCodeMapper, sluc, csuc, coroutines);
  }

  @Override
  public RequestSmsUseCase<T> get() {
    // Providers are read left to right in the constructor's order, with the dispatchers read last.
    return newInstance(smsSendingProvider.get(), contextUtilsProvider.get(), uiProvider.get(), suggestedLanguageProvider.get(), countrySuggestionProvider.get(), coroutinesProvider.get());
  }
}
