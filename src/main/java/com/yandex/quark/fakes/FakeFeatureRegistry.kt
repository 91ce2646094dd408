/*
 * Feature registry that keeps no features: register returns success with Disposable.Null for every
 * feature, duplicates included, and leaves no trace of the call.
 */
package com.yandex.quark.fakes

import com.yandex.quark.contracts.FeatureRegistry
import com.yandex.quark.contracts.QuarkFeature
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

class FakeFeatureRegistry : FeatureRegistry {
    override fun register(feature: QuarkFeature): Result<Disposable, QuarkError> {
        return Result.Success(Disposable.Null)
    }
}
