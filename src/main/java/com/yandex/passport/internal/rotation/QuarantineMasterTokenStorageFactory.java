package com.yandex.passport.internal.rotation;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.MasterTokenReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds QuarantineMasterTokenStorage from a Context and a MasterTokenReporter, the same reporter
 * type the rotation use case takes.
 */
public final class QuarantineMasterTokenStorageFactory implements AuthToken<QuarantineMasterTokenStorage> {
    private final BrickProvider<Context> contextProvider;
    private final BrickProvider<MasterTokenReporter> reporterProvider;

    public QuarantineMasterTokenStorageFactory(BrickProvider<Context> contextProvider, BrickProvider<MasterTokenReporter> reporterProvider) {
        this.contextProvider = contextProvider;
        this.reporterProvider = reporterProvider;
    }

    public static QuarantineMasterTokenStorageFactory create(BrickProvider<Context> contextProvider, BrickProvider<MasterTokenReporter> reporterProvider) {
        return new QuarantineMasterTokenStorageFactory(contextProvider, reporterProvider);
    }

    public static QuarantineMasterTokenStorage newInstance(Context context, MasterTokenReporter reporter) {
        return new QuarantineMasterTokenStorage(context, reporter);
    }

    @Override
    public QuarantineMasterTokenStorage get() {
        // Both providers are asked on every call, so each get() returns a new storage object.
        return newInstance(contextProvider.get(), reporterProvider.get());
    }
}
