package com.yandex.quark.alice.skills

import com.yandex.quark.skills.SkillsListener
import com.yandex.quark.utils.Disposable

/** The assistant's skills the client can listen to. */
interface SkillsFeature {
    fun registerListener(listener: SkillsListener): Disposable
}
