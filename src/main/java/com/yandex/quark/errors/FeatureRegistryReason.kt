/*
 * Singleton reasons for QuarkError.InternalClientError; each object names something that could not
 * be obtained.
 */
package com.yandex.quark.errors

sealed class FeatureRegistryReason : QuarkError.InternalClientError.AbstractReason {
    object FailedToGetArpcClient : FeatureRegistryReason()

    object FailedToGetIOSDKContext : FeatureRegistryReason()

    object FailedToGetATSCallsContext : FeatureRegistryReason()
}
