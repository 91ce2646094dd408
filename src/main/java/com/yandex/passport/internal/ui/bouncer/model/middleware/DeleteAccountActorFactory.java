package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.usecase.DeleteAccountUseCase;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies DeleteAccountActor, obtaining the use case only when an actor is requested.
 */
public final class DeleteAccountActorFactory implements do1<DeleteAccountActor> {
  private final KQ3<DeleteAccountUseCase> deleteAccountUseCase;

  public DeleteAccountActorFactory(KQ3<DeleteAccountUseCase> deleteAccountUseCase) {
    this.deleteAccountUseCase = deleteAccountUseCase;
  }

  public static DeleteAccountActorFactory create(
      KQ3<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    return new DeleteAccountActorFactory(deleteAccountUseCaseProvider);
  }

  public static DeleteAccountActor newInstance(DeleteAccountUseCase deleteAccountUseCase) {
    return new DeleteAccountActor(deleteAccountUseCase);
  }

  @Override
  public DeleteAccountActor get() {
    // A new actor on every call. The use case it receives comes from the provider each time, so it
    // may or may not be shared.
    return newInstance(deleteAccountUseCase.get());
  }
}
