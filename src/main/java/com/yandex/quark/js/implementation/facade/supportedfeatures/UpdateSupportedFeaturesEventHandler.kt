/*
 * Turns UpdateSupportedFeaturesEvent payloads into SupportedFeature values and exposes the latest
 * list as a StateFlow. The flow starts as an empty list. Each handled event replaces the whole
 * previous list rather than merging into it.
 */
package com.yandex.quark.js.implementation.facade.supportedfeatures

import com.yandex.quark.dependencies.SupportedFeaturesProvider
import com.yandex.quark.features.SupportedFeature
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class UpdateSupportedFeaturesEventHandler : EventHandler, SupportedFeaturesProvider {
    private val _supportedFeatures: MutableStateFlow<List<SupportedFeature>> =
        MutableStateFlow(emptyList())
    override val supportedFeaturesFlow: StateFlow<List<SupportedFeature>> =
        _supportedFeatures.asStateFlow()

    override fun <T> isApplicable(event: Event<T>): Boolean =
        event is Event.UpdateSupportedFeaturesEvent

    override suspend fun <T> handle(event: Event<T>) {
        // Unchecked cast, valid only for events that pass isApplicable; any other event type
        // throws ClassCastException here.
        val updateSupportedFeaturesEvent = (event as Event.UpdateSupportedFeaturesEvent)
        val supportedFeatures =
            updateSupportedFeaturesEvent.payload.supportedFeatures.map(::SupportedFeature)
        // StateFlow skips values equal to the current one, so an update with an identical list
        // does not re-emit to collectors.
        _supportedFeatures.value = supportedFeatures
    }
}
