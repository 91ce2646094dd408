package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.data.network.CheckLinkageRequest;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a new LinkageRefresher on every get(), taking all four dependencies from their providers
 * each time.
 */
public final class LinkageRefresherFactory implements AuthToken<LinkageRefresher> {
    private final BrickProvider<LinkageCore> linkageProvider;
    private final BrickProvider<CheckLinkageRequest> requestProvider;
    private final BrickProvider<MasterCredentialsProvider> credentialsProvider;
    private final BrickProvider<EnvironmentDataMapper> mapperProvider;

    public LinkageRefresherFactory(
            BrickProvider<LinkageCore> linkageProvider,
            BrickProvider<CheckLinkageRequest> requestProvider,
            BrickProvider<MasterCredentialsProvider> credentialsProvider,
            BrickProvider<EnvironmentDataMapper> mapperProvider) {
        this.linkageProvider = linkageProvider;
        this.requestProvider = requestProvider;
        this.credentialsProvider = credentialsProvider;
        this.mapperProvider = mapperProvider;
    }

    public static LinkageRefresherFactory create(
            BrickProvider<LinkageCore> linkageProvider,
            BrickProvider<CheckLinkageRequest> requestProvider,
            BrickProvider<MasterCredentialsProvider> credentialsProvider,
            BrickProvider<EnvironmentDataMapper> mapperProvider) {
        return new LinkageRefresherFactory(linkageProvider, requestProvider, credentialsProvider, mapperProvider);
    }

    /**
     * Skips the providers. The arguments go to the constructor in the order of its parameters.
     */
    public static LinkageRefresher newInstance(
            LinkageCore linkage, CheckLinkageRequest request,
            MasterCredentialsProvider credentialsProvider, EnvironmentDataMapper mapper) {
        return new LinkageRefresher(linkage, request, credentialsProvider, mapper);
    }

    @Override
    public LinkageRefresher get() {
        // Providers are asked in field order: linkage, request, credentials, mapper. The four
        // types differ, so a swap would not compile, but keep this order in line with newInstance.
        return newInstance(
                linkageProvider.get(), requestProvider.get(),
                credentialsProvider.get(), mapperProvider.get());
    }
}
