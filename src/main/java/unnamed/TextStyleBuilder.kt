/*
 * Collects the fourteen SpanStyle properties in mutable fields and turns them into a SpanStyle
 * with build(). Constructor defaults leave each property unset: Unspecified for the Color and
 * TextUnit fields, and null for the rest. Each setter replaces one field and may be called in any
 * order. Each build() call reads the current values, so building again after more setter calls
 * yields a new style that reflects them. fontFamily and localeList have no setter, so only the
 * constructor sets them.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

internal class TextStyleBuilder {
  /**
   * Color.Unspecified marks the color as unset, so merging this SpanStyle into another leaves the
   * other style's color in place.
   */
  private var color: Color
  /**
   * TextUnit.Unspecified means no size of its own, and it works the same way in a merge.
   */
  private var fontSize: TextUnit
  /**
   * A null value here and in the other nullable fields means the property is unset.
   */
  private var fontWeight: FontWeight?
  private var fontStyle: FontStyle?
  private var fontSynthesis: FontSynthesis?
  private var fontFamily: FontFamily?
  private var fontFeatureSettings: String?
  private var letterSpacing: TextUnit
  private var baselineShift: BaselineShift?
  private var textGeometricTransform: TextGeometricTransform?
  private var localeList: LocaleList?
  private var background: Color
  private var textDecoration: TextDecoration?
  private var shadow: Shadow?

  constructor(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
    fontSynthesis: FontSynthesis? = null,
    fontFamily: FontFamily? = null,
    fontFeatureSettings: String? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    baselineShift: BaselineShift? = null,
    textGeometricTransform: TextGeometricTransform? = null,
    localeList: LocaleList? = null,
    background: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
    shadow: Shadow? = null
) {
    this.color = color
    this.fontSize = fontSize
    this.fontWeight = fontWeight
    this.fontStyle = fontStyle
    this.fontSynthesis = fontSynthesis
    this.fontFamily = fontFamily
    this.fontFeatureSettings = fontFeatureSettings
    this.letterSpacing = letterSpacing
    this.baselineShift = baselineShift
    this.textGeometricTransform = textGeometricTransform
    this.localeList = localeList
    this.background = background
    this.textDecoration = textDecoration
    this.shadow = shadow
  }

  fun setBackground(background: Color) {
    this.background = background
  }

  /**
   * Passing null returns the property to its unset state.
   */
  fun setBaselineShift(baselineShift: BaselineShift?) {
    this.baselineShift = baselineShift
  }

  /**
   * This parameter cannot be null, so pass Color.Unspecified to clear the color.
   */
  fun setColor(color: Color) {
    this.color = color
  }

  fun setFontFeatureSettings(fontFeatureSettings: String?) {
    this.fontFeatureSettings = fontFeatureSettings
  }

  fun setFontSize(fontSize: TextUnit) {
    this.fontSize = fontSize
  }

  fun setFontStyle(fontStyle: FontStyle?) {
    this.fontStyle = fontStyle
  }

  fun setFontSynthesis(fontSynthesis: FontSynthesis?) {
    this.fontSynthesis = fontSynthesis
  }

  fun setFontWeight(fontWeight: FontWeight?) {
    this.fontWeight = fontWeight
  }

  /**
   * To clear letter spacing, pass TextUnit.Unspecified.
   */
  fun setLetterSpacing(letterSpacing: TextUnit) {
    this.letterSpacing = letterSpacing
  }

  fun setShadow(shadow: Shadow?) {
    this.shadow = shadow
  }

  fun setTextDecoration(textDecoration: TextDecoration?) {
    this.textDecoration = textDecoration
  }

  fun setTextGeometricTransform(textGeometricTransform: TextGeometricTransform?) {
    this.textGeometricTransform = textGeometricTransform
  }

  /**
   * The arguments are positional and must follow SpanStyle's parameter order. Swapping color with
   * background, or fontSize with letterSpacing, would still compile because the types match, but
   * the values would end up in each other's slots.
   */
  fun build(): SpanStyle = SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow)
}
