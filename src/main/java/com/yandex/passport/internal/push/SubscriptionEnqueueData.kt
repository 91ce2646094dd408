package com.yandex.passport.internal.push

import android.content.Intent
import com.yandex.passport.api.PushPlatform
import com.yandex.passport.internal.entities.Uid

/**
 * One push subscription action to enqueue: the [PassportPushRegistrationUseCase.PushAction] it
 * stands for ([toParams]), carried in an intent ([toIntent]) to [PassportPushRegistrationService].
 */
internal sealed class SubscriptionEnqueueData {
    abstract fun toParams(): PassportPushRegistrationUseCase.PushAction

    fun toIntent(): Intent = Intent().apply {
        when (val data = this@SubscriptionEnqueueData) {
            is Platform -> putExtra(KEY_PLATFORM, data.platform.name)
            is UidSubscription -> putExtra(KEY_UID, data.uid.toBundle())
            is ForceUpdate -> {
                putExtra(KEY_FORCE_UPDATE, true)
                data.uid?.let { putExtra(KEY_UID, it.toBundle()) }
            }
        }
    }

    class Platform(val platform: PushPlatform) : SubscriptionEnqueueData() {
        override fun toParams() = PassportPushRegistrationUseCase.PushAction.PlatformSubscription(platform)
    }

    class UidSubscription(val uid: Uid) : SubscriptionEnqueueData() {
        override fun toParams() = PassportPushRegistrationUseCase.PushAction.UidSubscription(uid)
    }

    /** Every account ([uid] null) or the one account subscribed again, or its subscription ended. */
    class ForceUpdate(val uid: Uid?) : SubscriptionEnqueueData() {
        override fun toParams() = PassportPushRegistrationUseCase.PushAction.ForceUpdate(uid)
    }

    companion object {
        private const val KEY_PLATFORM = "passport-push-platform"
        private const val KEY_UID = "passport-push-uid"
        private const val KEY_FORCE_UPDATE = "passport-push-force-update"

        /** The data [toIntent] wrote; null for an intent that holds none. */
        fun fromIntent(intent: Intent): SubscriptionEnqueueData? {
            val uid = intent.getBundleExtra(KEY_UID)?.let { Uid.fromBundle(it) }
            val platform = intent.getStringExtra(KEY_PLATFORM)
            return when {
                intent.getBooleanExtra(KEY_FORCE_UPDATE, false) -> ForceUpdate(uid)
                platform != null -> Platform(PushPlatform.valueOf(platform))
                uid != null -> UidSubscription(uid)
                else -> null
            }
        }
    }
}
