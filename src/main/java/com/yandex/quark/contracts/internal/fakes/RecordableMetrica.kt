/*
 * Analytics fake that keeps what it is sent in memory for test inspection. Events and errors share
 * one stack, profile attributes go on another, and environment values sit in a map; clear resets
 * all three.
 */
package com.yandex.quark.contracts.internal.fakes

import com.yandex.quark.analytics.Event
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.analytics.profile.ProfileAttribute
import com.yandex.quark.annotations.InternalApi
import java.util.Stack

@InternalApi
class RecordableMetrica : Metrica {

    val eventStack = Stack<Event>()
    val envMap = mutableMapOf<String, String>()
    val attributeStack = Stack<ProfileAttribute>()

    override fun sendError(event: Event) {
        eventStack.push(event)
    }

    /**
     * The throwable is dropped; only the event is pushed, exactly as in sendEvent.
     */
    override fun sendError(event: Event, ex: Throwable) {
        eventStack.push(event)
    }

    fun clear() {
        eventStack.clear()
        envMap.clear()
        attributeStack.clear()
    }

    override fun putEnvironmentValue(key: String, value: String) {
        // Last write for a key wins.
        envMap[key] = value
    }

    override fun removeEnvironmentValue(key: String) {
        envMap.remove(key)
    }

    override fun sendEvent(event: Event) {
        eventStack.push(event)
    }

    override fun sendUserProfileAttribute(attribute: ProfileAttribute) {
        attributeStack.push(attribute)
    }

    override fun sendUserProfileAttributes(attributes: List<ProfileAttribute>) {
        // Appends in list order, so the list's last element ends up on top of the stack.
        attributeStack.addAll(attributes)
    }
}
