package com.yandex.passport.internal.social

import android.app.Activity
import android.content.Context

/**
 * Sign-in through the VK app. The VK SDK is not part of this build, so only the application id
 * lookup is here: the host app's integer resource `com_vk_sdk_AppId`, null when it has none.
 */
class VkNativeSocialAuthActivity : Activity() {
    companion object {
        @JvmStatic
        fun getApplicationId(context: Context): Int? {
            val id = context.resources.getIdentifier("com_vk_sdk_AppId", "integer", context.packageName)
            return if (id == 0) null else context.resources.getInteger(id)
        }
    }
}
