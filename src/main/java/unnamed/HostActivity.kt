package unnamed

/**
 * An activity that hosts screens needing its navigation (written from ActivityHolder, which reads
 * the scope from it on every access).
 */
interface HostActivity {
    val navigationScope: NavigationScope
}
