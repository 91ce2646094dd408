/*
 * Holds a stash cell's raw string and resolves it to a StashCell when asked.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.stash.StashCell

internal class StashCellValue(cellValue: String) : KeyedValue<String>(StashCellKey, cellValue) {
    /**
     * Resolved on every access; an unknown value throws IllegalStateException, while construction
     * does no check.
     */
    val stashCell: StashCell
        get() = checkNotNull(StashCell.fromValue(value)) { "no such cell $value" }
}
