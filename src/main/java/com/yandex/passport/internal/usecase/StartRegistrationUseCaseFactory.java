/*
 * Builds StartRegistrationUseCase from seven dependencies: the login controller, error-code
 * mapping, SMS code sending, dispatchers, suggested language, phone validation request and
 * response mapping. The constructor and create only store providers. get() resolves all seven and
 * passes them through newInstance to the use case constructor, and every call yields a new
 * instance.
 */
package com.yandex.passport.internal.usecase;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.ui.ErrorCodeMapper;


public final class StartRegistrationUseCaseFactory implements Factory<StartRegistrationUseCase> {
  private final Provider<LoginController> loginController;
  /**
   * The field named uiController holds a provider of ErrorCodeMapper, which is passed as the
   * second constructor argument.
   */
  private final Provider<ErrorCodeMapper> uiController;
  private final Provider<SmsCodeSendingUseCase> smsCodeSendingUseCase;
  private final Provider<CoroutineDispatchers> dispatchers;
  /**
   * SuggestedLanguageUseCaseFactory in this package builds this type. Whatever provider is passed
   * here is asked for one value on each get().
   */
  private final Provider<SuggestedLanguageUseCase> suggestedLanguageUseCase;
  private final Provider<ValidatePhoneNumberRequest> validatePhoneNumberRequest;
  private final Provider<EnvironmentDataMapper> responseMapper;

  public StartRegistrationUseCaseFactory(Provider<LoginController> loginController,
      Provider<ErrorCodeMapper> uiController,
      Provider<SmsCodeSendingUseCase> smsCodeSendingUseCase,
      Provider<CoroutineDispatchers> dispatchers,
      Provider<SuggestedLanguageUseCase> suggestedLanguageUseCase,
      Provider<ValidatePhoneNumberRequest> validatePhoneNumberRequest,
      Provider<EnvironmentDataMapper> responseMapper) {
    this.loginController = loginController;
    this.uiController = uiController;
    this.smsCodeSendingUseCase = smsCodeSendingUseCase;
    this.dispatchers = dispatchers;
    this.suggestedLanguageUseCase = suggestedLanguageUseCase;
    this.validatePhoneNumberRequest = validatePhoneNumberRequest;
    this.responseMapper = responseMapper;
  }

  public static StartRegistrationUseCaseFactory create(Provider<LoginController> loginController,
      Provider<ErrorCodeMapper> uiController, Provider<SmsCodeSendingUseCase> smsCodeSendingUseCase,
      Provider<CoroutineDispatchers> dispatchers,
      Provider<SuggestedLanguageUseCase> suggestedLanguageUseCase,
      Provider<ValidatePhoneNumberRequest> validatePhoneNumberRequest,
      Provider<EnvironmentDataMapper> responseMapper) {
    // Seven providers pass positionally. Unlike most factories here, dispatchers is fourth rather
    // than first.
    return new StartRegistrationUseCaseFactory(loginController, uiController, smsCodeSendingUseCase, dispatchers, suggestedLanguageUseCase, validatePhoneNumberRequest, responseMapper);
  }

  public static StartRegistrationUseCase newInstance(LoginController loginController,
      ErrorCodeMapper uiController, SmsCodeSendingUseCase smsCodeSendingUseCase,
      CoroutineDispatchers dispatchers, SuggestedLanguageUseCase suggestedLanguageUseCase,
      ValidatePhoneNumberRequest validatePhoneNumberRequest,
      EnvironmentDataMapper responseMapper) {
    // All seven parameter types differ, so a reordering mistake in this call is rejected at
    // compile time.
    return new StartRegistrationUseCase(loginController, uiController, smsCodeSendingUseCase, dispatchers, suggestedLanguageUseCase, validatePhoneNumberRequest, responseMapper);
  }

  @Override
  public StartRegistrationUseCase get() {
    // Evaluation runs left to right: loginController first and responseMapper last. An exception
    // from any provider aborts construction before the use case exists.
    return newInstance(loginController.get(), uiController.get(), smsCodeSendingUseCase.get(), dispatchers.get(), suggestedLanguageUseCase.get(), validatePhoneNumberRequest.get(), responseMapper.get());
  }
}
