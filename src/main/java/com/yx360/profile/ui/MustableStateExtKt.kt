/*
 * Emits a value into the flow from composition, again only when the value changes.
 */
package com.yx360.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun <T> MutableStateFlow<T>.emitIfChanged(value: T) {
    LaunchedEffect(value) { emit(value) }
}
