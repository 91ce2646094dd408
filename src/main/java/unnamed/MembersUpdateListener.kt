/*
 * Callback that receives the array of business items when the members change.
 */
package unnamed

import com.yandex.messaging.internal.entities.BusinessItem

interface MembersUpdateListener {
    fun onMembersChanged(members: Array<BusinessItem>)
}
