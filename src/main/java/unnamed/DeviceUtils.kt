package unnamed

import android.content.res.Resources
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.links.messengerHosts

/** Link rules that depend on how the messenger is set up on this device. */
object DeviceUtils {

    /**
     * Whether any path on the messenger's web hosts is a messenger link: so when the host app gave
     * the messenger its own web host for [environment].
     */
    @JvmStatic
    fun acceptsAnyPath(environment: MessengerEnvironment): Boolean = environment.messengerHosts() != null

    /** Whether the messenger runs as an organization's (a team installation). */
    /**
     * Whether the device is a tablet: its smallest screen width is 600dp or more (the display's,
     * the same in every [environment]).
     */
    @JvmStatic
    fun isTablet(environment: MessengerEnvironment): Boolean =
        Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isOrganizationMode(environment: MessengerEnvironment): Boolean = environment.isTeam

    /**
     * Whether the chat list shows recommended channels whatever the experiment and the user's
     * setting say: on the testing installations (chosen; the tree names no other rule).
     */
    @JvmStatic
    fun isDiscoveryForced(environment: MessengerEnvironment): Boolean = environment.isTesting()
}
