/*
 * Loads the bridge script asset once and exposes the outcome as a StateFlow.
 * SharingStarted.Eagerly starts the read right away in the given scope. The state stays Loading
 * until a terminal Loaded or FailedToLoad state replaces it.
 */
package com.yandex.quark.js.implementation.common

import com.yandex.quark.utils.Result
import com.yandex.quark.utils.assets.AssetReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * Contains javascript bridge code to initialize QuarkJs.
 *
 * @property state Flow with all the [ScriptState] instances.
 */
class QuarkJsScript(
    coroutineScope: CoroutineScope,
    assetReader: AssetReader<String>,
) {
    private companion object {
        private const val ASSET_NAME = "quarkBridge.js"
    }

    sealed interface ScriptState {
        data object Loading: ScriptState

        sealed interface Terminal: ScriptState {

            data class Loaded(
                val script: String,
            ): Terminal

            data class FailedToLoad(
                val message: String,
            ): Terminal
        }
    }

    val state: StateFlow<ScriptState> = flow {
        // If the failure carries no error, or the success carries no object, nothing is emitted
        // and the state stays Loading.
        when (val result = assetReader.read(ASSET_NAME)) {
            is Result.Failure -> result.error?.let {
                emit(ScriptState.Terminal.FailedToLoad(it.message))
            }
            is Result.Success -> result.obj?.let {
                emit(ScriptState.Terminal.Loaded(it))
            }
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, ScriptState.Loading)

}
