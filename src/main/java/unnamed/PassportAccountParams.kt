/*
 * Carries the account data needed to start a phone-binding flow. fromMap reads that data from an
 * untyped map, and toLoginProperties turns it into the properties object for a given environment.
 */
package unnamed

import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PublicBindPhoneProperties
import com.yandex.passport.api.PublicPassportEnvironment
import ru.brarinor.yandex_passport.model.NativeTheme

class PassportAccountParams(
    private val uid: Long,
    private val phone: String?,
    private val theme: NativeTheme,
    private val disablePhoneEditability: Boolean
) {

    companion object {
        /**
         * phone may be missing and becomes null. A missing or unmatched theme falls back to Light.
         * disablePhoneEditability must be a Boolean in the map, or the cast throws.
         */
        fun fromMap(map: Map<*, *>): PassportAccountParams = PassportAccountParams(
            uid = MapUtils.asLong(map["uid"]),
            phone = map["phone"] as String?,
            theme = NativeTheme.entries.firstOrNull { it.value == map["theme"] } ?: NativeTheme.Light,
            disablePhoneEditability = map["disablePhoneEditability"] as Boolean
        )
    }

    /**
     * The uid is only tied to an environment here, so the same params can be built for different
     * environments.
     */
    fun toLoginProperties(environment: PublicPassportEnvironment): PublicBindPhoneProperties =
        PublicBindPhoneProperties.Builder
            .FACTORY
            .newBuilder()
            .withUid(PassportUid.Factory.create(environment, uid))
            .withPhoneNumber(phone)
            .withTheme(theme.toPassportTheme())
            .also { if (disablePhoneEditability) it.withPhoneNotEditable() }
            .build()
}
