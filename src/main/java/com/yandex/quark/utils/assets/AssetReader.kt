package com.yandex.quark.utils.assets

import android.content.Context
import com.yandex.quark.utils.Result

/** Reads a file shipped in the app's assets. */
fun interface AssetReader<T> {
    fun read(name: String): Result<T, Error>

    data class Error(val message: String)

    companion object {
        /** Reads an asset as UTF-8 text. */
        fun string(context: Context): AssetReader<String> = AssetReader { name ->
            try {
                Result.Success(context.assets.open(name).bufferedReader().use { it.readText() })
            } catch (e: Exception) {
                Result.Failure(Error("Failed to read asset $name: ${e.message}"))
            }
        }
    }
}
