/*
 * Fans skill callbacks out to registered SkillsListener instances while also being a
 * SkillsListener itself. Each listener method it implements wraps its arguments in a SkillsEvent
 * and passes it to notifyAll from BaseConsumerRegistry. The consumeValue lambda then unwraps that
 * event into the matching call on each consumer.
 */
package com.yandex.quark.core.common.internal.consumer.skills

import android.net.Uri
import com.yandex.quark.contracts.internal.consumer.BaseConsumerRegistry
import com.yandex.quark.contracts.internal.consumer.ConsumerRegistryName
import com.yandex.quark.contracts.internal.consumer.cache.ReplayCache
import com.yandex.quark.dialog.DialogId
import com.yandex.quark.skills.SkillsListener

internal class SkillsEventConsumerRegistry : BaseConsumerRegistry<SkillsListener, SkillsEvent>(
    name = ConsumerRegistryName(NAME),
    consumeValue = { consumer, event ->
        when (event) {
            is SkillsEvent.OpenSkill -> consumer.onOpenSkill(event.dialogId)
            is SkillsEvent.CloseSkill -> consumer.onCloseSkill(event.dialogId)
            is SkillsEvent.SkillInfoUpdated -> consumer.onSkillInfoUpdated(
                title = event.title,
                imageUrl = event.imageUrl,
            )
        }
    },
    replayCache = ReplayCache.of(0)
), SkillsListener {

    override fun onCloseSkill(dialogId: DialogId) {
        notifyAll(SkillsEvent.CloseSkill(dialogId))
    }

    override fun onOpenSkill(dialogId: DialogId) {
        notifyAll(SkillsEvent.OpenSkill(dialogId))
    }

    override fun onSkillInfoUpdated(title: String, imageUrl: Uri) {
        notifyAll(SkillsEvent.SkillInfoUpdated(title, imageUrl))
    }

    private companion object {
        private const val NAME = "SkillsEventConsumerRegistry"
    }
}
