/*
 * Singleton string key stored under "stash-cell".
 */
package com.yandex.passport.internal.methods

internal object StashCellKey : StringKey("stash-cell")
