/*
 * Exposes configuration changes as a flow of Unit events, and default builds the callback-based
 * implementation for a context.
 */
package com.yandex.quark.utils.configuration

import android.content.Context
import kotlinx.coroutines.flow.Flow

interface ConfigurationChangeObserver {

    val configurationChanges: Flow<Unit>

    companion object {

        fun default(context: Context): ConfigurationChangeObserver = DefaultConfigurationChangeObserver(context)
    }
}
