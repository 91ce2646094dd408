/*
 * Turns one variant of an Android chat style into a resource id and keeps the package and resource
 * name it came from. Theme reads these fields to choose a resource id and to build its logged
 * summary.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import android.content.Context
import java.io.Serializable
import unnamed.ResourceLookup

class ResolvedStyle(
    val resourceId: Int,
    val packageName: String,
    val resourceName: String,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolvedStyle) return false
        if (resourceId != other.resourceId) return false
        if (packageName != other.packageName) return false
        if (resourceName != other.resourceName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = resourceId.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + resourceName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResolvedStyle(resourceId=$resourceId, packageName=$packageName, resourceName=$resourceName)"
    }

    companion object {

        fun resolve(androidStyle: AndroidChatStyle, isDark: Boolean, context: Context): ResolvedStyle {
            // isDark chooses between darkResourceName and lightResourceName, while the package is
            // the same for both variants.
            val resourceName = if (isDark) androidStyle.darkResourceName else androidStyle.lightResourceName
            // The result of ResourceLookup.findId is stored as it is, with no check on its value
            // here.
            val resourceId = ResourceLookup.findId(context, androidStyle.packageName, resourceName)
            return ResolvedStyle(resourceId, androidStyle.packageName, resourceName)
        }
    }
}
