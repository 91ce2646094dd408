// Stand-in for androidx.core's ActivityOptionsCompat: the launch options type the code passes on
// (no member of it is called).
package androidx.core.app

open class ActivityOptionsCompat protected constructor()
