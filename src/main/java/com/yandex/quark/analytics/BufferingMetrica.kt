/*
 * Forwards analytics calls to a Metrica that arrives later through initialize, and queues events
 * and profile attributes until then. Before initialize, events and attributes are buffered with
 * oldest-first eviction. Errors and environment values sent in that time are dropped, because
 * their calls go through a null metrica. Initialize stores the target and then flushes the
 * buffered events, followed by the attributes; after that every call passes straight through.
 */
package com.yandex.quark.analytics

import com.yandex.quark.analytics.profile.ProfileAttribute

class BufferingMetrica(private val maxBufferSize: Int = 32) : Metrica, MetricaInitializable {

    private val buffer: ArrayDeque<Event> = ArrayDeque()
    private val attributeBuffer: ArrayDeque<ProfileAttribute> = ArrayDeque()
    private var metrica: Metrica? = null

    override fun sendError(event: Event) {
        metrica?.sendError(event)
    }

    override fun sendError(event: Event, ex: Throwable) {
        metrica?.sendError(event, ex)
    }

    private fun bufferAttributes(attributes: List<ProfileAttribute>) {
        // Evicts the oldest attributes until the new batch fits below the cap. With the default of
        // 32, a buffer of 31 plus one incoming attribute drops one, leaving 31 after the add. A
        // batch of 32 or more empties the buffer and is then added whole.
        while (attributeBuffer.isNotEmpty() && attributeBuffer.size + attributes.size >= maxBufferSize) {
            attributeBuffer.removeFirst()
        }
        attributeBuffer.addAll(attributes)
    }

    private fun bufferEvent(event: Event) {
        // Keeps at most maxBufferSize events; once the buffer is full, each new event displaces
        // the oldest one.
        while (buffer.size >= maxBufferSize) {
            buffer.removeFirst()
        }
        buffer.addLast(event)
    }

    private fun sendBufferedAttributes() {
        if (attributeBuffer.isNotEmpty()) {
            metrica?.sendUserProfileAttributes(attributeBuffer)
            attributeBuffer.clear()
        }
    }

    private fun sendBufferedEvents() {
        buffer.forEach { event -> metrica?.sendEvent(event) }
        buffer.clear()
    }

    override fun initialize(metrica: Metrica) {
        this.metrica = metrica

        sendBufferedEvents()
        sendBufferedAttributes()
    }

    override fun putEnvironmentValue(key: String, value: String) {
        metrica?.putEnvironmentValue(key, value)
    }

    override fun removeEnvironmentValue(key: String) {
        metrica?.removeEnvironmentValue(key)
    }

    override fun sendEvent(event: Event) {
        val metrica = this.metrica

        if (metrica != null) {
            metrica.sendEvent(event)
        } else {
            bufferEvent(event)
        }
    }

    override fun sendUserProfileAttribute(attribute: ProfileAttribute) {
        val metrica = this.metrica

        if (metrica != null) {
            metrica.sendUserProfileAttribute(attribute)
        } else {
            bufferAttributes(listOf(attribute))
        }
    }

    override fun sendUserProfileAttributes(attributes: List<ProfileAttribute>) {
        val metrica = this.metrica

        if (metrica != null) {
            metrica.sendUserProfileAttributes(attributes)
        } else {
            bufferAttributes(attributes)
        }
    }
}
