package com.yandex.attachments.base.config

import android.content.Context

/**
 * How the host app dresses the attachments chooser and its editor: colors (read against the
 * chooser's context), icons and the editor's palette. Members the first commit names by their
 * meaning (the chooser's Java files) carry that name; the rest keep the short names the host's
 * configuration overrides.
 */
abstract class UiConfiguration {
    /** The screen's background. */
    abstract fun getBackgroundColor(context: Context): Int

    /** The text of list rows and secondary buttons. */
    abstract fun getPrimaryTextColor(context: Context): Int

    /** The divider between menu rows; null draws none. */
    abstract fun getDividerColor(context: Context): Int?

    /** The rows' start and end padding in pixels; null keeps the layout's own. */
    open fun getHorizontalPadding(): Int? = null

    abstract fun U(): Int?
    abstract fun v(context: Context): Int
    abstract fun b(context: Context): Int
    abstract fun P(context: Context): Int?
    abstract fun D(context: Context): Int
    abstract fun z(context: Context): Int?
    abstract fun i(): Int?
    abstract fun o(): Int?
    abstract fun n(): Int?
    abstract fun E(): Int?
    abstract fun F(): Int?
    abstract fun f(context: Context): Int
    abstract fun h(context: Context): Int
    abstract fun I(context: Context): Boolean?
    abstract fun H(context: Context): Boolean?
    abstract fun Y(): IntArray
    abstract fun L(): Int?
}
