/*
 * Holds a ProfileHolder in a private field and exposes nothing else.
 */
package unnamed

import com.yandex.messaging.profile.ProfileHolder

class ProfileHolderRef(private val profileHolder: ProfileHolder)
