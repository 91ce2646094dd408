/*
 * Holds a ProfileHolder privately and exposes no members.
 */
package unnamed

import com.yandex.messaging.profile.ProfileHolder

internal class ProfileHolderOwner(private val profileHolder: ProfileHolder)
