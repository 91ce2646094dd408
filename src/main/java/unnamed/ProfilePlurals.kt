@file:OptIn(InternalResourceApi::class)

package unnamed

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * The profile library's plural (`HumanSizeKt`). Its entries in the strings files are not in the
 * first commit (`ProfileStrings` holds the plain strings only), so the resource names its key and no
 * file: reading it in composition fails as a missing resource does.
 */
private val profileStorageBytes: PluralStringResource by lazy {
    PluralStringResource("plurals:profile_storage_bytes", "profile_storage_bytes", emptySet<ResourceItem>())
}

public val Res.plurals.profile_storage_bytes: PluralStringResource
    get() = profileStorageBytes
