package com.yandex.passport.internal.push

import android.os.Bundle

/**
 * The push payload kept for the app to ask for later (the bus's saved-payload methods), as the
 * bundle it came in. One process-wide instance (the graph provides it as a singleton); it takes
 * nothing, so it keeps the bundle in memory. [NotificationHelper] keeps each push message it takes.
 */
internal class PushPayloadStorage {
    private var bundle: Bundle? = null

    /** The kept bundle, or null when none is kept. */
    @Synchronized
    fun getBundle(): Bundle? = bundle

    /** Keeps [bundle] in place of the one kept before. */
    @Synchronized
    fun save(bundle: Bundle) {
        this.bundle = bundle
    }

    /** Drops the kept bundle if [predicate] accepts it; true when one was dropped. */
    @Synchronized
    fun removeIf(predicate: (Bundle) -> Boolean): Boolean {
        val kept = bundle ?: return false
        if (!predicate(kept)) return false
        bundle = null
        return true
    }
}
