package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.sloth.webauthn.WebAuthNClient;

import unnamed.AuthToken;
import unnamed.BrickProvider;
import unnamed.Providers;

/**
 * Supplies the WebAuthNClient from NetworkModule.provideWebAuthn, built from a Context and a
 * FlagRepository.
 */
public final class WebAuthnModuleFactory implements AuthToken<WebAuthNClient> {
  private final NetworkModule module;

  private final BrickProvider<Context> context;

  private final BrickProvider<FlagRepository> flagRepository;

  public WebAuthnModuleFactory(NetworkModule module, BrickProvider<Context> context,
      BrickProvider<FlagRepository> flagRepository) {
    this.module = module;
    this.context = context;
    this.flagRepository = flagRepository;
  }

  public static WebAuthnModuleFactory create(NetworkModule module,
      BrickProvider<Context> context, BrickProvider<FlagRepository> flagRepository) {
    return new WebAuthnModuleFactory(module, context, flagRepository);
  }

  public static WebAuthNClient provideWebAuthnHandler(NetworkModule module, Context context,
      FlagRepository flagRepository) {
    return Providers.checkNotNull(module.provideWebAuthn(context, flagRepository));
  }

  @Override
  public WebAuthNClient get() {
    // Both providers are resolved on every call, context first. No client is kept here.
    return provideWebAuthnHandler(module, context.get(), flagRepository.get());
  }
}
