/*
 * Supplies the attachments UI with colors, icons and flags taken from the messenger theme. All
 * color and flag getters resolve attributes against one ContextThemeWrapper, which is made once
 * from ThemeAttributes for the constructor's context. The context argument that each override
 * receives is ignored. Icon getters return fixed ids from Icons, and the palette joins the primary
 * theme values and the additional ones.
 */
package com.yandex.messaging.attachments

import android.content.Context
import android.view.ContextThemeWrapper
import com.yandex.attachments.base.config.UiConfiguration
import unnamed.AttrResources
import unnamed.ContextColorHelper
import unnamed.Icons
import unnamed.ThemeAttributes
import unnamed.resolveBoolean
import unnamed.resolveInt

open class MessengerAttachmentsUiConfiguration(context: Context) : UiConfiguration() {

    private val themeAttributes = ThemeAttributes[context]
    /**
     * Created once; every attribute lookup below resolves against this wrapper.
     */
    private val theme: ContextThemeWrapper = themeAttributes.themeWrapper()

    /**
     * Unlike the other color getters, this one goes through ContextColorHelper instead of
     * resolveInt.
     */
    override fun U(): Int? {
        return ContextColorHelper.resolveColor(theme, AttrResources.iconColor)
    }

    /**
     * v, b and D all resolve the same primaryColor attribute.
     */
    override fun v(context: Context): Int {
        return getIntAttribute(AttrResources.primaryColor)
    }

    override fun b(context: Context): Int {
        return getIntAttribute(AttrResources.primaryColor)
    }

    override fun P(context: Context): Int? {
        return getIntAttribute(AttrResources.accentColor)
    }

    override fun D(context: Context): Int {
        return getIntAttribute(AttrResources.primaryColor)
    }

    override fun getPrimaryTextColor(context: Context): Int {
        return getIntAttribute(AttrResources.textColor)
    }

    override fun getDividerColor(context: Context): Int? {
        return getIntAttribute(AttrResources.dividerColor)
    }

    override fun z(context: Context): Int? {
        return getIntAttribute(AttrResources.overlayColor)
    }

    override fun i(): Int? {
        return Icons.closeIcon
    }

    override fun o(): Int? {
        return Icons.doneIcon
    }

    override fun n(): Int? {
        return Icons.backIcon
    }

    override fun E(): Int? {
        return Icons.cropIcon
    }

    override fun F(): Int? {
        return Icons.rotateIcon
    }

    override fun getBackgroundColor(context: Context): Int {
        return getIntAttribute(AttrResources.backgroundColor)
    }

    override fun f(context: Context): Int {
        return getIntAttribute(AttrResources.secondaryColor)
    }

    override fun h(context: Context): Int {
        return getIntAttribute(AttrResources.tertiaryColor)
    }

    override fun I(context: Context): Boolean? {
        return getBooleanAttribute(AttrResources.lightTheme)
    }

    /**
     * Always false, whatever the theme.
     */
    override fun H(context: Context): Boolean? {
        return false
    }

    /**
     * Primary values come first and additional values follow, in the order given.
     */
    override fun Y(): IntArray {
        return (themeAttributes.primaryValues() + themeAttributes.additionalValues()).toIntArray()
    }

    /**
     * maxItems is private and starts at 0, so this returns 0.
     */
    override fun L(): Int? {
        return maxItems
    }

    private var maxItems = 0

    private fun getBooleanAttribute(attributeResId: Int): Boolean {
        return theme.resolveBoolean(attributeResId)
    }

    /**
     * Returns a non-null Int, so the Int? overrides that use it never return null.
     */
    private fun getIntAttribute(attributeResId: Int): Int {
        return theme.resolveInt(attributeResId)
    }
}
