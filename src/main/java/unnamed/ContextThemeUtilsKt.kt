/*
 * Reads values of theme attributes through the Context's theme and builds locale-overridden
 * contexts. Each resolve helper fills a fresh TypedValue with references followed, then reads its
 * raw data as a boolean (any nonzero value is true), an int or a float. The Boolean that
 * resolveAttribute returns is ignored, so a lookup that fails cannot be told apart from one that
 * succeeds.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes
import java.util.Locale

internal fun Context.resolveBoolean(
    @AttrRes attr: Int
) = TypedValue().also {
    theme.resolveAttribute(
        attr,
        it,
        true
    )
}.data != 0

internal fun Context.resolveInt(
    @AttrRes attr: Int
) = TypedValue().also {
    theme.resolveAttribute(
        attr,
        it,
        true
    )
}.data

internal fun Context.resolveColorWithAlpha(
    @AttrRes colorAttr: Int,
    @AttrRes alphaFloatAttr: Int
) = resolveInt(colorAttr).withAlphaFactor(resolveFloat(alphaFloatAttr))

internal fun Context.resolveFloat(
    @AttrRes attr: Int
) = TypedValue().also {
    theme.resolveAttribute(
        attr,
        it,
        true
    )
}.float

fun Context.withLocale(overrideLocale: Locale?): Context =
    if (overrideLocale == null) {
        this
    } else {
        // Copying the configuration leaves the receiver's resources untouched, and only the
        // returned context carries the new locale.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(overrideLocale)
        createConfigurationContext(configuration) ?: this
    }
