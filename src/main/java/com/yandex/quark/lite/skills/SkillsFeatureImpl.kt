/*
 * Accepts skill listeners without storing them and returns Disposable.Null, so listeners never
 * receive callbacks.
 */
package com.yandex.quark.lite.skills

import com.yandex.quark.alice.skills.SkillsFeature
import com.yandex.quark.skills.SkillsListener
import com.yandex.quark.utils.Disposable

class SkillsFeatureImpl : SkillsFeature {

    private companion object {
        private const val TAG = "SkillsFeatureImpl"
    }

    override fun registerListener(listener: SkillsListener): Disposable {
        return Disposable.Null
    }
}
