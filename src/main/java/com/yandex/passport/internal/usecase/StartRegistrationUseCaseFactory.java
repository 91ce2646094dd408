package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.ui.ErrorCodeMapper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Provider of StartRegistrationUseCase. The seven dependencies are kept as providers and resolved
 * only inside get(), so building this factory triggers no lookups.
 */
public final class StartRegistrationUseCaseFactory implements AuthToken<StartRegistrationUseCase> {
  private final BrickProvider<LoginController> loginController;
  /**
   * Typed ErrorCodeMapper under the name uiController. It fills the second constructor slot of the
   * use case.
   */
  private final BrickProvider<ErrorCodeMapper> uiController;
  private final BrickProvider<SmsCodeSendingUseCase> smsCodeSendingUseCase;
  private final BrickProvider<CoroutineDispatchers> dispatchers;
  private final BrickProvider<SuggestedLanguageUseCase> suggestedLanguageUseCase;
  private final BrickProvider<ValidatePhoneNumberRequest> validatePhoneNumberRequest;
  private final BrickProvider<EnvironmentDataMapper> responseMapper;

  public StartRegistrationUseCaseFactory(BrickProvider<LoginController> loginController,
      BrickProvider<ErrorCodeMapper> uiController,
      BrickProvider<SmsCodeSendingUseCase> smsCodeSendingUseCase,
      BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<SuggestedLanguageUseCase> suggestedLanguageUseCase,
      BrickProvider<ValidatePhoneNumberRequest> validatePhoneNumberRequest,
      BrickProvider<EnvironmentDataMapper> responseMapper) {
    this.loginController = loginController;
    this.uiController = uiController;
    this.smsCodeSendingUseCase = smsCodeSendingUseCase;
    this.dispatchers = dispatchers;
    this.suggestedLanguageUseCase = suggestedLanguageUseCase;
    this.validatePhoneNumberRequest = validatePhoneNumberRequest;
    this.responseMapper = responseMapper;
  }

  public static StartRegistrationUseCaseFactory create(BrickProvider<LoginController> loginController,
      BrickProvider<ErrorCodeMapper> uiController, BrickProvider<SmsCodeSendingUseCase> smsCodeSendingUseCase,
      BrickProvider<CoroutineDispatchers> dispatchers,
      BrickProvider<SuggestedLanguageUseCase> suggestedLanguageUseCase,
      BrickProvider<ValidatePhoneNumberRequest> validatePhoneNumberRequest,
      BrickProvider<EnvironmentDataMapper> responseMapper) {
    return new StartRegistrationUseCaseFactory(loginController, uiController, smsCodeSendingUseCase, dispatchers, suggestedLanguageUseCase, validatePhoneNumberRequest, responseMapper);
  }

  /**
   * Arguments pass through by position in the same order as the StartRegistrationUseCase
   * constructor. Every parameter type is distinct, so reordering one side without the other is a
   * compile error rather than a silent mix-up.
   */
  public static StartRegistrationUseCase newInstance(LoginController loginController,
      ErrorCodeMapper uiController, SmsCodeSendingUseCase smsCodeSendingUseCase,
      CoroutineDispatchers dispatchers, SuggestedLanguageUseCase suggestedLanguageUseCase,
      ValidatePhoneNumberRequest validatePhoneNumberRequest,
      EnvironmentDataMapper responseMapper) {
    return new StartRegistrationUseCase(loginController, uiController, smsCodeSendingUseCase, dispatchers, suggestedLanguageUseCase, validatePhoneNumberRequest, responseMapper);
  }

  /**
   * Calls each provider once per invocation, left to right in field order, and returns a new use
   * case every time. Nothing is reused between calls.
   */
  @Override
  public StartRegistrationUseCase get() {
    return newInstance(loginController.get(), uiController.get(), smsCodeSendingUseCase.get(), dispatchers.get(), suggestedLanguageUseCase.get(), validatePhoneNumberRequest.get(), responseMapper.get());
  }
}
