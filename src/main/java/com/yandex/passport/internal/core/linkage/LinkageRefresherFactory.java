/*
 * Dagger factory that assembles LinkageRefresher from four providers: the LinkageCore, a
 * CheckLinkageRequest, a MasterCredentialsProvider and an EnvironmentDataMapper. create stores the
 * providers, and get() pulls one value from each on every call. newInstance passes them to the
 * LinkageRefresher constructor in that fixed order, yielding a new refresher per call.
 */
package com.yandex.passport.internal.core.linkage;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;


public final class LinkageRefresherFactory implements Factory<LinkageRefresher> {
    private final Provider<LinkageCore> linkageProvider;
    private final Provider<CheckLinkageRequest> requestProvider;
    private final Provider<MasterCredentialsProvider> credentialsProvider;
    private final Provider<EnvironmentDataMapper> mapperProvider;

    public LinkageRefresherFactory(
            Provider<LinkageCore> linkageProvider,
            Provider<CheckLinkageRequest> requestProvider,
            Provider<MasterCredentialsProvider> credentialsProvider,
            Provider<EnvironmentDataMapper> mapperProvider) {
        this.linkageProvider = linkageProvider;
        this.requestProvider = requestProvider;
        this.credentialsProvider = credentialsProvider;
        this.mapperProvider = mapperProvider;
    }

    public static LinkageRefresherFactory create(
            Provider<LinkageCore> linkageProvider,
            Provider<CheckLinkageRequest> requestProvider,
            Provider<MasterCredentialsProvider> credentialsProvider,
            Provider<EnvironmentDataMapper> mapperProvider) {
        return new LinkageRefresherFactory(linkageProvider, requestProvider, credentialsProvider, mapperProvider);
    }

    /**
     * The argument order here must follow the LinkageRefresher constructor. get() relies on it and
     * supplies the values in the same order: linkage, request, credentials, mapper.
     */
    public static LinkageRefresher newInstance(
            LinkageCore linkage, CheckLinkageRequest request,
            MasterCredentialsProvider credentialsProvider, EnvironmentDataMapper mapper) {
        return new LinkageRefresher(linkage, request, credentialsProvider, mapper);
    }

    @Override
    public LinkageRefresher get() {
        // Each get() builds a fresh refresher but keeps nothing itself. Whether the core or
        // request is shared between refreshers depends only on the providers passed to create.
        return newInstance(
                linkageProvider.get(), requestProvider.get(),
                credentialsProvider.get(), mapperProvider.get());
    }
}
