/*
 * Supplies the file chooser's colors and reports whether the scheme is light or dark, reading the
 * system night mode from the held context each time. getColor picks a fixed palette by the scheme
 * at the moment of the call. getTheme emits the scheme again after configuration changes, so
 * collectors can recolor when the mode flips.
 */
package com.yandex.quark.webchat.filechooser

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration

import com.yandex.quark.contracts.theme.ColorScheme
import com.yandex.quark.utils.extension.isSystemNightModeActive

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class FileChooserTheme(private val context: Context) {

    fun getColor(key: FileChooserColorKey): Long {
        val scheme = colorScheme
        return when (scheme) {
            ColorScheme.Light -> getLightModeColor(key)
            ColorScheme.Dark -> getDarkModeColor(key)
        }
    }

    /**
     * Each collector registers its own ComponentCallbacks, and awaitClose unregisters it on
     * cancellation. Any configuration change triggers a send, and distinctUntilChanged drops
     * repeats of the same scheme.
     */
    fun getTheme() = callbackFlow {
        trySend(colorScheme)
        val listener = object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                trySend(colorScheme)
            }

            override fun onLowMemory() = Unit
        }
        context.registerComponentCallbacks(listener)
        awaitClose {
            context.unregisterComponentCallbacks(listener)
        }
    }.distinctUntilChanged()

    /**
     * Colors are packed ARGB in a Long, and the top byte FF means fully opaque.
     */
    private fun getLightModeColor(key: FileChooserColorKey): Long = when (key) {
        FileChooserColorKey.TextAndIconPrimary -> 0xFF_00_00_00 // #000000
        FileChooserColorKey.BackgroundPrimary -> 0xFF_FF_FF_FF // #FFFFFF
        FileChooserColorKey.Separator -> 0xFF_E6_E6_EA // #E6E6EA
    }

    private fun getDarkModeColor(key: FileChooserColorKey): Long = when (key) {
        FileChooserColorKey.TextAndIconPrimary -> 0xFF_F4_F4_F6 // #F4F4F6
        FileChooserColorKey.BackgroundPrimary -> 0xFF_1A_1A_1E // #1A1A1E
        FileChooserColorKey.Separator -> 0xFF_14_14_17 // #141417
    }

    private val colorScheme: ColorScheme
        get() = if (context.isSystemNightModeActive) ColorScheme.Dark else ColorScheme.Light
}
