/*
 * Exposes the held activity's navigation scope, read again on each access.
 */
package unnamed

public class ActivityHolder(private val activity: HostActivity) {
    public val scope: NavigationScope
        get() = activity.navigationScope
}
