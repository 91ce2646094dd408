/*
 * Provides DeleteAccountActor objects, each built around a DeleteAccountUseCase fetched from a
 * Provider at the moment get is called.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.usecase.DeleteAccountUseCase;


public final class DeleteAccountActorFactory implements Factory<DeleteAccountActor> {
  private final Provider<DeleteAccountUseCase> deleteAccountUseCase;

  /**
   * Only stores the provider, which defers resolving the use case until an actor is needed.
   */
  public DeleteAccountActorFactory(Provider<DeleteAccountUseCase> deleteAccountUseCase) {
    this.deleteAccountUseCase = deleteAccountUseCase;
  }

  public static DeleteAccountActorFactory create(
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider) {
    return new DeleteAccountActorFactory(deleteAccountUseCaseProvider);
  }

  public static DeleteAccountActor newInstance(DeleteAccountUseCase deleteAccountUseCase) {
    return new DeleteAccountActor(deleteAccountUseCase);
  }

  @Override
  public DeleteAccountActor get() {
    // Resolves the use case and constructs a new actor around it on every call.
    return newInstance(deleteAccountUseCase.get());
  }
}
