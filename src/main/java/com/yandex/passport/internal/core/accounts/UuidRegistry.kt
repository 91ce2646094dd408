/*
 * Keeps a thread-safe, insertion-ordered set of random UUID strings; generate adds and returns a
 * new one, remove drops it, and isEmpty reports whether any are outstanding.
 */
package com.yandex.passport.internal.core.accounts

import java.util.Collections
import java.util.LinkedHashSet
import java.util.UUID

/**
 * UUID, которые пришли, но ещё не удалили сами себя
 */
internal object UuidRegistry {

    private val uuids: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    fun remove(uuid: String) {
        uuids.remove(uuid)
    }

    fun isEmpty() = uuids.isEmpty()

    fun generate(): String {
        val uuid = UUID.randomUUID().toString()
        uuids.add(uuid)
        return uuid
    }
}
