/*
 * Entry point for opening system settings screens: callers suspend on openSettings and receive a
 * Result. The default factory adapts an ActivityResultRegistry provider into
 * StartActivityForResultRegistry through the StartActivityForResult contract. It resolves the
 * registry again on every call. The dummy factory returns an opener that always succeeds.
 */
package com.yandex.quark.utils.settings

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts

import com.yandex.quark.utils.Provider
import com.yandex.quark.utils.Result

interface SystemSettingsOpener {
    suspend fun openSettings(type: SystemSettingsType): Result<Unit, OpenSystemSettingsError>

    companion object {
        fun default(
            activityResultRegistryProvider: Provider<ActivityResultRegistry?>,
            packageName: String,
        ): SystemSettingsOpener = DefaultSystemSettingsOpener(
            startActivityForResultRegistryProvider = {
                val registry = activityResultRegistryProvider.invoke() ?: return@DefaultSystemSettingsOpener null
                object : StartActivityForResultRegistry {
                    override fun register(
                        key: String,
                        onResult: (ActivityResult) -> Unit
                    ): ActivityResultLauncher<Intent> = registry.register(
                        key,
                        ActivityResultContracts.StartActivityForResult()
                    ) { result -> onResult(result) }
                }
            },
            packageName = packageName,
        )

        fun dummy(): SystemSettingsOpener = DummySystemSettingsOpener()
    }
}
