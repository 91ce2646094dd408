/*
 * Skills feature fake that ignores registered listeners and hands back Disposable.Null, so nothing
 * is ever delivered to them.
 */
package com.yandex.quark.contracts.internal.fakes

import com.yandex.quark.alice.skills.SkillsFeature
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.skills.SkillsListener
import com.yandex.quark.utils.Disposable

@InternalApi
abstract class FakeSkillsFeature : SkillsFeature {
    class Base : FakeSkillsFeature()

    override fun registerListener(listener: SkillsListener): Disposable = Disposable.Null
}
