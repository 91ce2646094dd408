/*
 * Supplies a WebAuthNClient for Dagger by passing an Android Context and a FlagRepository to
 * NetworkModule.provideWebAuthn. The constructor and create only keep the module and providers.
 * Each get() resolves both providers and delegates to the static provideWebAuthnHandler.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.sloth.webauthn.WebAuthNClient;


public final class WebAuthnModuleFactory implements Factory<WebAuthNClient> {
  private final NetworkModule module;

  private final Provider<Context> context;

  private final Provider<FlagRepository> flagRepository;

  public WebAuthnModuleFactory(NetworkModule module, Provider<Context> context,
      Provider<FlagRepository> flagRepository) {
    this.module = module;
    this.context = context;
    this.flagRepository = flagRepository;
  }

  public static WebAuthnModuleFactory create(NetworkModule module,
      Provider<Context> context, Provider<FlagRepository> flagRepository) {
    return new WebAuthnModuleFactory(module, context, flagRepository);
  }

  public static WebAuthNClient provideWebAuthnHandler(NetworkModule module, Context context,
      FlagRepository flagRepository) {
    // A null client from provideWebAuthn makes checkNotNull throw a NullPointerException instead
    // of handing null to dependants.
    return Preconditions.checkNotNull(module.provideWebAuthn(context, flagRepository));
  }

  @Override
  public WebAuthNClient get() {
    // The context is resolved before the flag repository on every call, and nothing is cached
    // here.
    return provideWebAuthnHandler(module, context.get(), flagRepository.get());
  }
}
