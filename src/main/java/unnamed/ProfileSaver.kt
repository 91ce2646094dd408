package unnamed

import com.yandex.messaging.MessengerEnvironment

/** Keeps the environment a new profile was made for, so the next start reads it back. */
class ProfileSaver(private val preferences: MessengerPreferences) {
    fun save(profileId: String, environment: MessengerEnvironment) {
        preferences.setEnvironment(environment)
    }
}
