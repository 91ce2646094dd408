/*
 * Declares adding and removing one supported feature, each returning a Result that holds Unit on
 * success or a QuarkNativeError on failure.
 */
package com.yandex.quark.contracts.internal.jni.interfaces

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.errors.QuarkNativeError
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.utils.Result

@InternalApi
public interface SupportedFeatures {
    public fun addSupportedFeature(feature: SupportedFeature): Result<Unit, QuarkNativeError>
    public fun removeSupportedFeature(feature: SupportedFeature): Result<Unit, QuarkNativeError>
}
