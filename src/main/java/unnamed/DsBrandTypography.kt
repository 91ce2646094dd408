/*
 * Holds one brand's typography tokens as an immutable value object: raw Long sizes, line heights
 * and letter spacings, composable FontFamily providers, and FontWeight values for heading, body,
 * caption and mono text. All values come in through the constructor and are only read afterwards.
 * Long tokens go through LongValues for comparison, hashing and printing, while font providers and
 * weights use their own equals, hashCode and toString. equals, hashCode and toString each walk all
 * 49 properties in the same declaration order, so equal instances hash alike and the printed
 * string mirrors the constructor.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Not a data class, so there is no copy or componentN, and changing one token means building a new
 * instance with all 49 arguments, passed in this order or by name. The parameters are plain (not
 * val) and are copied into the same-named properties below, where each initializer reads the
 * parameter. Adding a token means touching the constructor, a property, equals, hashCode and
 * toString together.
 */
class DsBrandTypography (
    typoHeadingFontSizeXl: Long,
    typoHeadingFontSizeLg: Long,
    typoHeadingFontSizeMd: Long,
    typoHeadingFontSizeSm: Long,
    typoHeadingFontSizeXs: Long,
    typoBodyFontSizeLg: Long,
    typoBodyFontSizeMd: Long,
    typoCaptionFontSizeMd: Long,
    typoCaptionFontSizeSm: Long,
    typoMonoFontSizeLg: Long,
    typoMonoFontSizeMd: Long,
    typoMonoFontSizeSm: Long,
    typoHeadingLineHeightXl: Long,
    typoHeadingLineHeightLg: Long,
    typoHeadingLineHeightMd: Long,
    typoHeadingLineHeightSm: Long,
    typoHeadingLineHeightXs: Long,
    typoBodyLineHeightLg: Long,
    typoBodyLineHeightMd: Long,
    typoBodyShortLineHeightLg: Long,
    typoBodyShortLineHeightMd: Long,
    typoCaptionLineHeightMd: Long,
    typoCaptionLineHeightSm: Long,
    typoMonoLineHeightLg: Long,
    typoMonoLineHeightMd: Long,
    typoMonoLineHeightSm: Long,
    typoMonoShortLineHeightLg: Long,
    typoMonoShortLineHeightMd: Long,
    typoMonoShortLineHeightSm: Long,
    typoHeadingFont: @Composable () -> FontFamily,
    typoHeadingFontXs: @Composable () -> FontFamily,
    typoBodyFontRegular: @Composable () -> FontFamily,
    typoBodyFontMedium: @Composable () -> FontFamily,
    typoBodyFontBold: @Composable () -> FontFamily,
    typoCaptionFontRegular: @Composable () -> FontFamily,
    typoCaptionFontMedium: @Composable () -> FontFamily,
    typoMonoFontRegular: @Composable () -> FontFamily,
    typoHeadingFontWeight: FontWeight,
    typoHeadingFontWeightXs: FontWeight,
    typoBodyFontWeightRegular: FontWeight,
    typoBodyFontWeightMedium: FontWeight,
    typoBodyFontWeightBold: FontWeight,
    typoCaptionFontWeightRegular: FontWeight,
    typoCaptionFontWeightMedium: FontWeight,
    typoMonoFontWeightRegular: FontWeight,
    typoHeadingLetterSpacing: Long,
    typoBodyLetterSpacing: Long,
    typoCaptionLetterSpacing: Long,
    typoMonoLetterSpacing: Long,
) {
    // Font sizes, twelve in all: five heading steps Xl to Xs, two body, two caption and three
    // mono. Each is an opaque Long whose unit or packing is not fixed here, and the explicit
    // getter only returns the stored field.
    val typoHeadingFontSizeXl: Long = typoHeadingFontSizeXl
    get() = field

    val typoHeadingFontSizeLg: Long = typoHeadingFontSizeLg
    get() = field

    val typoHeadingFontSizeMd: Long = typoHeadingFontSizeMd
    get() = field

    val typoHeadingFontSizeSm: Long = typoHeadingFontSizeSm
    get() = field

    // Xs is the only heading step that also has its own font provider and weight,
    // typoHeadingFontXs and typoHeadingFontWeightXs.
    val typoHeadingFontSizeXs: Long = typoHeadingFontSizeXs
    get() = field

    // Body has only Lg and Md sizes, with no body Sm token.
    val typoBodyFontSizeLg: Long = typoBodyFontSizeLg
    get() = field

    val typoBodyFontSizeMd: Long = typoBodyFontSizeMd
    get() = field

    // Caption sizes are Md and Sm, the smaller end of the scale compared with body's Lg and Md.
    val typoCaptionFontSizeMd: Long = typoCaptionFontSizeMd
    get() = field

    val typoCaptionFontSizeSm: Long = typoCaptionFontSizeSm
    get() = field

    // Mono covers Lg, Md and Sm, the widest size range outside the headings.
    val typoMonoFontSizeLg: Long = typoMonoFontSizeLg
    get() = field

    val typoMonoFontSizeMd: Long = typoMonoFontSizeMd
    get() = field

    val typoMonoFontSizeSm: Long = typoMonoFontSizeSm
    get() = field

    // Line heights, seventeen in all, follow the size steps of each style and add separate short
    // variants for body and mono.
    val typoHeadingLineHeightXl: Long = typoHeadingLineHeightXl
    get() = field

    val typoHeadingLineHeightLg: Long = typoHeadingLineHeightLg
    get() = field

    val typoHeadingLineHeightMd: Long = typoHeadingLineHeightMd
    get() = field

    val typoHeadingLineHeightSm: Long = typoHeadingLineHeightSm
    get() = field

    // Pairs with typoHeadingFontSizeXs, but equality treats each size and its line height as
    // independent values.
    val typoHeadingLineHeightXs: Long = typoHeadingLineHeightXs
    get() = field

    val typoBodyLineHeightLg: Long = typoBodyLineHeightLg
    get() = field

    val typoBodyLineHeightMd: Long = typoBodyLineHeightMd
    get() = field

    // Short line heights exist for body Lg and Md only, and have no matching size tokens of their
    // own.
    val typoBodyShortLineHeightLg: Long = typoBodyShortLineHeightLg
    get() = field

    val typoBodyShortLineHeightMd: Long = typoBodyShortLineHeightMd
    get() = field

    // Caption line heights cover the same Md and Sm steps as the caption sizes.
    val typoCaptionLineHeightMd: Long = typoCaptionLineHeightMd
    get() = field

    val typoCaptionLineHeightSm: Long = typoCaptionLineHeightSm
    get() = field

    // Mono line heights match the three mono size steps.
    val typoMonoLineHeightLg: Long = typoMonoLineHeightLg
    get() = field

    val typoMonoLineHeightMd: Long = typoMonoLineHeightMd
    get() = field

    val typoMonoLineHeightSm: Long = typoMonoLineHeightSm
    get() = field

    // Mono short variants span Lg, Md and Sm, unlike body, which has no short Sm.
    val typoMonoShortLineHeightLg: Long = typoMonoShortLineHeightLg
    get() = field

    val typoMonoShortLineHeightMd: Long = typoMonoShortLineHeightMd
    get() = field

    val typoMonoShortLineHeightSm: Long = typoMonoShortLineHeightSm
    get() = field

    // The eight font providers are @Composable functions, so a FontFamily can only be read by
    // invoking them from composition, and this class never invokes them. They have no explicit
    // getter, unlike most other properties, which does not change how they are read.
    val typoHeadingFont: @Composable () -> FontFamily = typoHeadingFont

    // A separate provider for the Xs heading step lets Xs use a different family from the other
    // four heading sizes.
    val typoHeadingFontXs: @Composable () -> FontFamily = typoHeadingFontXs

    // Body fonts come as three providers, one per weight (regular, medium and bold), matched by
    // the three body FontWeight properties.
    val typoBodyFontRegular: @Composable () -> FontFamily = typoBodyFontRegular

    val typoBodyFontMedium: @Composable () -> FontFamily = typoBodyFontMedium

    val typoBodyFontBold: @Composable () -> FontFamily = typoBodyFontBold

    // Caption has regular and medium providers only.
    val typoCaptionFontRegular: @Composable () -> FontFamily = typoCaptionFontRegular

    val typoCaptionFontMedium: @Composable () -> FontFamily = typoCaptionFontMedium

    // Mono has a single regular provider and a single regular weight.
    val typoMonoFontRegular: @Composable () -> FontFamily = typoMonoFontRegular

    // FontWeight values, eight in all, line up one to one by name with the eight font providers
    // above.
    val typoHeadingFontWeight: FontWeight = typoHeadingFontWeight
    get() = field

    val typoHeadingFontWeightXs: FontWeight = typoHeadingFontWeightXs
    get() = field

    val typoBodyFontWeightRegular: FontWeight = typoBodyFontWeightRegular
    get() = field

    val typoBodyFontWeightMedium: FontWeight = typoBodyFontWeightMedium
    get() = field

    val typoBodyFontWeightBold: FontWeight = typoBodyFontWeightBold
    get() = field

    val typoCaptionFontWeightRegular: FontWeight = typoCaptionFontWeightRegular
    get() = field

    val typoCaptionFontWeightMedium: FontWeight = typoCaptionFontWeightMedium
    get() = field

    val typoMonoFontWeightRegular: FontWeight = typoMonoFontWeightRegular
    get() = field

    // Letter spacings are one Long per style with no size steps, so every heading size shares
    // typoHeadingLetterSpacing.
    val typoHeadingLetterSpacing: Long = typoHeadingLetterSpacing
    get() = field

    val typoBodyLetterSpacing: Long = typoBodyLetterSpacing
    get() = field

    val typoCaptionLetterSpacing: Long = typoCaptionLetterSpacing
    get() = field

    // This is the last property, and equals, hashCode and toString all end with it, so a token
    // added after it must be appended at the end of each of those.
    val typoMonoLetterSpacing: Long = typoMonoLetterSpacing
    get() = field

    // Compares every property in declaration order and returns false at the first difference, so
    // Long tokens are checked before font providers and weights.
    override fun equals(other: Any?): Boolean {
        // The same reference skips all 49 checks.
        if (this === other) return true
        // The class is final by Kotlin's default, so this check admits only DsBrandTypography
        // itself and rejects null and every other type.
        if (other !is DsBrandTypography) return false

        // Long tokens are compared through LongValues.areEqual rather than ==, and the result is
        // tested against false. The explicit this. qualifier reads the same property that the bare
        // names on the following lines read.
        if (LongValues.areEqual(this.typoHeadingFontSizeXl, other.typoHeadingFontSizeXl) == false) return false
        if (LongValues.areEqual(typoHeadingFontSizeLg, other.typoHeadingFontSizeLg) == false) return false
        if (LongValues.areEqual(typoHeadingFontSizeMd, other.typoHeadingFontSizeMd) == false) return false
        if (LongValues.areEqual(typoHeadingFontSizeSm, other.typoHeadingFontSizeSm) == false) return false
        if (LongValues.areEqual(typoHeadingFontSizeXs, other.typoHeadingFontSizeXs) == false) return false
        if (LongValues.areEqual(typoBodyFontSizeLg, other.typoBodyFontSizeLg) == false) return false
        if (LongValues.areEqual(typoBodyFontSizeMd, other.typoBodyFontSizeMd) == false) return false
        if (LongValues.areEqual(typoCaptionFontSizeMd, other.typoCaptionFontSizeMd) == false) return false
        if (LongValues.areEqual(typoCaptionFontSizeSm, other.typoCaptionFontSizeSm) == false) return false
        if (LongValues.areEqual(typoMonoFontSizeLg, other.typoMonoFontSizeLg) == false) return false
        if (LongValues.areEqual(typoMonoFontSizeMd, other.typoMonoFontSizeMd) == false) return false
        if (LongValues.areEqual(typoMonoFontSizeSm, other.typoMonoFontSizeSm) == false) return false
        if (LongValues.areEqual(typoHeadingLineHeightXl, other.typoHeadingLineHeightXl) == false) return false
        if (LongValues.areEqual(typoHeadingLineHeightLg, other.typoHeadingLineHeightLg) == false) return false
        if (LongValues.areEqual(typoHeadingLineHeightMd, other.typoHeadingLineHeightMd) == false) return false
        if (LongValues.areEqual(typoHeadingLineHeightSm, other.typoHeadingLineHeightSm) == false) return false
        if (LongValues.areEqual(typoHeadingLineHeightXs, other.typoHeadingLineHeightXs) == false) return false
        if (LongValues.areEqual(typoBodyLineHeightLg, other.typoBodyLineHeightLg) == false) return false
        if (LongValues.areEqual(typoBodyLineHeightMd, other.typoBodyLineHeightMd) == false) return false
        if (LongValues.areEqual(typoBodyShortLineHeightLg, other.typoBodyShortLineHeightLg) == false) return false
        if (LongValues.areEqual(typoBodyShortLineHeightMd, other.typoBodyShortLineHeightMd) == false) return false
        if (LongValues.areEqual(typoCaptionLineHeightMd, other.typoCaptionLineHeightMd) == false) return false
        if (LongValues.areEqual(typoCaptionLineHeightSm, other.typoCaptionLineHeightSm) == false) return false
        if (LongValues.areEqual(typoMonoLineHeightLg, other.typoMonoLineHeightLg) == false) return false
        if (LongValues.areEqual(typoMonoLineHeightMd, other.typoMonoLineHeightMd) == false) return false
        if (LongValues.areEqual(typoMonoLineHeightSm, other.typoMonoLineHeightSm) == false) return false
        if (LongValues.areEqual(typoMonoShortLineHeightLg, other.typoMonoShortLineHeightLg) == false) return false
        if (LongValues.areEqual(typoMonoShortLineHeightMd, other.typoMonoShortLineHeightMd) == false) return false
        if (LongValues.areEqual(typoMonoShortLineHeightSm, other.typoMonoShortLineHeightSm) == false) return false
        // Font providers are compared with !=, which uses the function objects' own equals and not
        // the FontFamily they would produce, so two instances built from separately created but
        // identical lambdas may compare unequal.
        if (typoHeadingFont != other.typoHeadingFont) return false
        if (typoHeadingFontXs != other.typoHeadingFontXs) return false
        if (typoBodyFontRegular != other.typoBodyFontRegular) return false
        if (typoBodyFontMedium != other.typoBodyFontMedium) return false
        if (typoBodyFontBold != other.typoBodyFontBold) return false
        if (typoCaptionFontRegular != other.typoCaptionFontRegular) return false
        if (typoCaptionFontMedium != other.typoCaptionFontMedium) return false
        if (typoMonoFontRegular != other.typoMonoFontRegular) return false
        // FontWeight values are compared with their own equals.
        if (typoHeadingFontWeight != other.typoHeadingFontWeight) return false
        if (typoHeadingFontWeightXs != other.typoHeadingFontWeightXs) return false
        if (typoBodyFontWeightRegular != other.typoBodyFontWeightRegular) return false
        if (typoBodyFontWeightMedium != other.typoBodyFontWeightMedium) return false
        if (typoBodyFontWeightBold != other.typoBodyFontWeightBold) return false
        if (typoCaptionFontWeightRegular != other.typoCaptionFontWeightRegular) return false
        if (typoCaptionFontWeightMedium != other.typoCaptionFontWeightMedium) return false
        if (typoMonoFontWeightRegular != other.typoMonoFontWeightRegular) return false
        // Letter spacings go back to LongValues.areEqual, matching how hashCode treats them.
        if (LongValues.areEqual(typoHeadingLetterSpacing, other.typoHeadingLetterSpacing) == false) return false
        if (LongValues.areEqual(typoBodyLetterSpacing, other.typoBodyLetterSpacing) == false) return false
        if (LongValues.areEqual(typoCaptionLetterSpacing, other.typoCaptionLetterSpacing) == false) return false
        if (LongValues.areEqual(typoMonoLetterSpacing, other.typoMonoLetterSpacing) == false) return false

        // Reached only when all 49 properties match.
        return true
    }

    // Combines the same 49 properties as equals, in the same order. Instances that equals accepts
    // therefore hash alike, as long as LongValues.hash agrees with LongValues.areEqual and the
    // providers and weights keep their own equals and hashCode consistent.
    override fun hashCode(): Int {
        // The seed is the first token's hash rather than a constant, and each later property's
        // position changes the result.
        var result = LongValues.hash(typoHeadingFontSizeXl)
        // Each step multiplies by 31 and adds the next hash, wrapping on Int overflow. For
        // example, a seed of 1 followed by a hash of 2 gives 31 * 1 + 2 = 33, and a third hash of
        // 0 then gives 31 * 33 + 0 = 1023.
        result = 31 * result + LongValues.hash(typoHeadingFontSizeLg)
        result = 31 * result + LongValues.hash(typoHeadingFontSizeMd)
        result = 31 * result + LongValues.hash(typoHeadingFontSizeSm)
        result = 31 * result + LongValues.hash(typoHeadingFontSizeXs)
        result = 31 * result + LongValues.hash(typoBodyFontSizeLg)
        result = 31 * result + LongValues.hash(typoBodyFontSizeMd)
        result = 31 * result + LongValues.hash(typoCaptionFontSizeMd)
        result = 31 * result + LongValues.hash(typoCaptionFontSizeSm)
        result = 31 * result + LongValues.hash(typoMonoFontSizeLg)
        result = 31 * result + LongValues.hash(typoMonoFontSizeMd)
        result = 31 * result + LongValues.hash(typoMonoFontSizeSm)
        result = 31 * result + LongValues.hash(typoHeadingLineHeightXl)
        result = 31 * result + LongValues.hash(typoHeadingLineHeightLg)
        result = 31 * result + LongValues.hash(typoHeadingLineHeightMd)
        result = 31 * result + LongValues.hash(typoHeadingLineHeightSm)
        result = 31 * result + LongValues.hash(typoHeadingLineHeightXs)
        result = 31 * result + LongValues.hash(typoBodyLineHeightLg)
        result = 31 * result + LongValues.hash(typoBodyLineHeightMd)
        result = 31 * result + LongValues.hash(typoBodyShortLineHeightLg)
        result = 31 * result + LongValues.hash(typoBodyShortLineHeightMd)
        result = 31 * result + LongValues.hash(typoCaptionLineHeightMd)
        result = 31 * result + LongValues.hash(typoCaptionLineHeightSm)
        result = 31 * result + LongValues.hash(typoMonoLineHeightLg)
        result = 31 * result + LongValues.hash(typoMonoLineHeightMd)
        result = 31 * result + LongValues.hash(typoMonoLineHeightSm)
        result = 31 * result + LongValues.hash(typoMonoShortLineHeightLg)
        result = 31 * result + LongValues.hash(typoMonoShortLineHeightMd)
        result = 31 * result + LongValues.hash(typoMonoShortLineHeightSm)
        // Function objects contribute their own hashCode, consistent with the != comparison used
        // for them in equals.
        result = 31 * result + typoHeadingFont.hashCode()
        result = 31 * result + typoHeadingFontXs.hashCode()
        result = 31 * result + typoBodyFontRegular.hashCode()
        result = 31 * result + typoBodyFontMedium.hashCode()
        result = 31 * result + typoBodyFontBold.hashCode()
        result = 31 * result + typoCaptionFontRegular.hashCode()
        result = 31 * result + typoCaptionFontMedium.hashCode()
        result = 31 * result + typoMonoFontRegular.hashCode()
        // Weights are hashed with FontWeight's own hashCode, matching their equals check.
        result = 31 * result + typoHeadingFontWeight.hashCode()
        result = 31 * result + typoHeadingFontWeightXs.hashCode()
        result = 31 * result + typoBodyFontWeightRegular.hashCode()
        result = 31 * result + typoBodyFontWeightMedium.hashCode()
        result = 31 * result + typoBodyFontWeightBold.hashCode()
        result = 31 * result + typoCaptionFontWeightRegular.hashCode()
        result = 31 * result + typoCaptionFontWeightMedium.hashCode()
        result = 31 * result + typoMonoFontWeightRegular.hashCode()
        // Letter spacings are hashed through LongValues.hash, like the other Long tokens.
        result = 31 * result + LongValues.hash(typoHeadingLetterSpacing)
        result = 31 * result + LongValues.hash(typoBodyLetterSpacing)
        result = 31 * result + LongValues.hash(typoCaptionLetterSpacing)
        result = 31 * result + LongValues.hash(typoMonoLetterSpacing)
        return result
    }

    // Lists every property as Name=value in constructor order, with labels starting with an
    // upper-case Typo, unlike the lower-case property names. Long tokens are rendered through
    // LongValues.format, while providers and weights use their own toString, so a provider prints
    // as a function object and not as its FontFamily.
    override fun toString(): String {
        return "DsBrandTypography(" +
                "TypoHeadingFontSizeXl=${LongValues.format(typoHeadingFontSizeXl)}, " +
                "TypoHeadingFontSizeLg=${LongValues.format(typoHeadingFontSizeLg)}, " +
                "TypoHeadingFontSizeMd=${LongValues.format(typoHeadingFontSizeMd)}, " +
                "TypoHeadingFontSizeSm=${LongValues.format(typoHeadingFontSizeSm)}, " +
                "TypoHeadingFontSizeXs=${LongValues.format(typoHeadingFontSizeXs)}, " +
                "TypoBodyFontSizeLg=${LongValues.format(typoBodyFontSizeLg)}, " +
                "TypoBodyFontSizeMd=${LongValues.format(typoBodyFontSizeMd)}, " +
                "TypoCaptionFontSizeMd=${LongValues.format(typoCaptionFontSizeMd)}, " +
                "TypoCaptionFontSizeSm=${LongValues.format(typoCaptionFontSizeSm)}, " +
                "TypoMonoFontSizeLg=${LongValues.format(typoMonoFontSizeLg)}, " +
                "TypoMonoFontSizeMd=${LongValues.format(typoMonoFontSizeMd)}, " +
                "TypoMonoFontSizeSm=${LongValues.format(typoMonoFontSizeSm)}, " +
                "TypoHeadingLineHeightXl=${LongValues.format(typoHeadingLineHeightXl)}, " +
                "TypoHeadingLineHeightLg=${LongValues.format(typoHeadingLineHeightLg)}, " +
                "TypoHeadingLineHeightMd=${LongValues.format(typoHeadingLineHeightMd)}, " +
                "TypoHeadingLineHeightSm=${LongValues.format(typoHeadingLineHeightSm)}, " +
                "TypoHeadingLineHeightXs=${LongValues.format(typoHeadingLineHeightXs)}, " +
                "TypoBodyLineHeightLg=${LongValues.format(typoBodyLineHeightLg)}, " +
                "TypoBodyLineHeightMd=${LongValues.format(typoBodyLineHeightMd)}, " +
                "TypoBodyShortLineHeightLg=${LongValues.format(typoBodyShortLineHeightLg)}, " +
                "TypoBodyShortLineHeightMd=${LongValues.format(typoBodyShortLineHeightMd)}, " +
                "TypoCaptionLineHeightMd=${LongValues.format(typoCaptionLineHeightMd)}, " +
                "TypoCaptionLineHeightSm=${LongValues.format(typoCaptionLineHeightSm)}, " +
                "TypoMonoLineHeightLg=${LongValues.format(typoMonoLineHeightLg)}, " +
                "TypoMonoLineHeightMd=${LongValues.format(typoMonoLineHeightMd)}, " +
                "TypoMonoLineHeightSm=${LongValues.format(typoMonoLineHeightSm)}, " +
                "TypoMonoShortLineHeightLg=${LongValues.format(typoMonoShortLineHeightLg)}, " +
                "TypoMonoShortLineHeightMd=${LongValues.format(typoMonoShortLineHeightMd)}, " +
                "TypoMonoShortLineHeightSm=${LongValues.format(typoMonoShortLineHeightSm)}, " +
                "TypoHeadingFont=$typoHeadingFont, " +
                "TypoHeadingFontXs=$typoHeadingFontXs, " +
                "TypoBodyFontRegular=$typoBodyFontRegular, " +
                "TypoBodyFontMedium=$typoBodyFontMedium, " +
                "TypoBodyFontBold=$typoBodyFontBold, " +
                "TypoCaptionFontRegular=$typoCaptionFontRegular, " +
                "TypoCaptionFontMedium=$typoCaptionFontMedium, " +
                "TypoMonoFontRegular=$typoMonoFontRegular, " +
                "TypoHeadingFontWeight=$typoHeadingFontWeight, " +
                "TypoHeadingFontWeightXs=$typoHeadingFontWeightXs, " +
                "TypoBodyFontWeightRegular=$typoBodyFontWeightRegular, " +
                "TypoBodyFontWeightMedium=$typoBodyFontWeightMedium, " +
                "TypoBodyFontWeightBold=$typoBodyFontWeightBold, " +
                "TypoCaptionFontWeightRegular=$typoCaptionFontWeightRegular, " +
                "TypoCaptionFontWeightMedium=$typoCaptionFontWeightMedium, " +
                "TypoMonoFontWeightRegular=$typoMonoFontWeightRegular, " +
                "TypoHeadingLetterSpacing=${LongValues.format(typoHeadingLetterSpacing)}, " +
                "TypoBodyLetterSpacing=${LongValues.format(typoBodyLetterSpacing)}, " +
                "TypoCaptionLetterSpacing=${LongValues.format(typoCaptionLetterSpacing)}, " +
                "TypoMonoLetterSpacing=${LongValues.format(typoMonoLetterSpacing)}" +
                ")"
    }
}
