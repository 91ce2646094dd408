package com.yandex.passport.internal.stash

/**
 * Small per-account values the SDK keeps beside the account (cell name -> value).
 */
data class Stash(val cells: Map<String, String>) {

    fun getValue(cell: StashCell): String? = cells[cell.value]

    /**
     * A null value removes the cell; an existing cell is only replaced when [replace] is set.
     */
    fun withValue(cell: StashCell, value: String?, replace: Boolean = true): Stash {
        if (!replace && cells.containsKey(cell.value)) return this
        val updated = LinkedHashMap(cells)
        if (value == null) updated.remove(cell.value) else updated[cell.value] = value
        return Stash(updated)
    }

    /** One cell a line, "name=value"; the form the account store keeps. */
    fun serialize(): String = cells.entries.joinToString("\n") { "${it.key}=${it.value}" }

    companion object {
        @JvmStatic
        fun empty() = Stash(emptyMap())

        fun deserialize(body: String?): Stash = Stash(
            body.orEmpty().lines().filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        )
    }
}
