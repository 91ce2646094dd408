/*
 * Converts color spaces in both directions between Compose's color space model and the Android
 * platform's android.graphics.ColorSpace. Each direction first checks the same sixteen standard
 * spaces and returns the other side's shared instance on a match. An RGB space that matches none
 * of them is rebuilt on the other side from its name, primaries and white point. It also carries
 * either its parametric transfer function or its oetf/eotf pair. Anything else becomes sRGB.
 */
package unnamed

import androidx.compose.ui.graphics.colorspace.TransferParameters

import android.graphics.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.ColorSpace as ComposeColorSpace
import androidx.compose.ui.graphics.colorspace.WhitePoint as ComposeWhitePoint

/**
 * Object that maps between the ColorSpace implementation used by Compose
 * and the Android platform ColorSpace implementation
 */
internal object ColorSpaceMapper {
    /**
     * Extension function that converts from the generic ComposeColorSpace to the equivalent Android
     * ColorSpace implementation by mapping between the appropriate ColorSpaces
     */
    @JvmStatic
    fun ComposeColorSpace.toAndroidColorSpace(): ColorSpace {
        // Branches are tried from top to bottom and the first match wins; each standard space maps
        // to the shared platform instance returned by ColorSpace.get.
        return when {
            this == ColorSpaces.Srgb -> ColorSpace.get(ColorSpace.Named.SRGB)
            this == ColorSpaces.Aces -> ColorSpace.get(ColorSpace.Named.ACES)
            this == ColorSpaces.Acescg -> ColorSpace.get(ColorSpace.Named.ACESCG)
            this == ColorSpaces.AdobeRgb -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
            this == ColorSpaces.Bt2020 -> ColorSpace.get(ColorSpace.Named.BT2020)
            this == ColorSpaces.Bt709 -> ColorSpace.get(ColorSpace.Named.BT709)
            this == ColorSpaces.CieLab -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
            this == ColorSpaces.CieXyz -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
            this == ColorSpaces.DciP3 -> ColorSpace.get(ColorSpace.Named.DCI_P3)
            this == ColorSpaces.DisplayP3 -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
            this == ColorSpaces.ExtendedSrgb -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
            this == ColorSpaces.LinearExtendedSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
            this == ColorSpaces.LinearSrgb -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
            this == ColorSpaces.Ntsc1953 -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
            this == ColorSpaces.ProPhotoRgb -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
            this == ColorSpaces.SmpteC -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
            // This test must stay after the named checks because the standard RGB spaces above are
            // Rgb too; moved earlier, they would be rebuilt as new custom platform spaces instead
            // of returning the platform's named instances.
            this is Rgb -> {
                // The white point is read as x and y, and the result of toXyz is what the platform
                // constructor receives.
                val white = WhitePoint(whitePoint.x, whitePoint.y).toXyz()
                // The platform TransferParameters constructor takes gamma last (a, b, c, d, e, f,
                // g), so the Compose gamma goes into the seventh slot; null means this space has
                // no parametric transfer function.
                val transformParameters =
                    this.transferParameters?.let {  rgbParams ->
                        ColorSpace.Rgb.TransferParameters(
                            rgbParams.a,
                            rgbParams.b,
                            rgbParams.c,
                            rgbParams.d,
                            rgbParams.e,
                            rgbParams.f,
                            rgbParams.gamma,
                        )
                    }

                if (transformParameters != null) {
                    // Parametric path: the platform derives its own oetf and eotf from the seven
                    // numbers.
                    ColorSpace.Rgb(name, this.getPrimaries(), white, transformParameters)
                } else {
                    // Non-parametric path: the lambdas call back into this Compose space's oetf
                    // and eotf, so the platform space keeps a reference to it. The platform takes
                    // one range for all components, so only component 0's range is carried over;
                    // for example, a range of -0.5..7.5 on component 0 becomes -0.5..7.5 for every
                    // component.
                    ColorSpace.Rgb(
                        name,
                        this.getPrimaries(),
                        white,
                        { x -> this.oetf(x) },
                        { x -> this.eotf(x) },
                        this.getMinValue(0),
                        this.getMaxValue(0)
                    )
                }
            }
            else -> ColorSpace.get(ColorSpace.Named.SRGB)
        }
    }

    /**
     * Extension function that converts from the generic Android ColorSpace abstraction to the
     * implementations provided by Compose. This supports the standard named color spaces defined in
     * Android as well as RGB color spaces. Any other color space defaults to the Srgb color space
     */
    @JvmStatic
    fun ColorSpace.toComposeColorSpace(): ComposeColorSpace {
        // A named platform space has an id equal to its Named ordinal, so each branch compares
        // against that ordinal; a space built with a public constructor matches no ordinal and
        // reaches the else branch.
        return when (id) {
            ColorSpace.Named.SRGB.ordinal -> ColorSpaces.Srgb
            ColorSpace.Named.ACES.ordinal -> ColorSpaces.Aces
            ColorSpace.Named.ACESCG.ordinal -> ColorSpaces.Acescg
            ColorSpace.Named.ADOBE_RGB.ordinal -> ColorSpaces.AdobeRgb
            ColorSpace.Named.BT2020.ordinal -> ColorSpaces.Bt2020
            ColorSpace.Named.BT709.ordinal -> ColorSpaces.Bt709
            ColorSpace.Named.CIE_LAB.ordinal -> ColorSpaces.CieLab
            ColorSpace.Named.CIE_XYZ.ordinal -> ColorSpaces.CieXyz
            ColorSpace.Named.DCI_P3.ordinal -> ColorSpaces.DciP3
            ColorSpace.Named.DISPLAY_P3.ordinal -> ColorSpaces.DisplayP3
            ColorSpace.Named.EXTENDED_SRGB.ordinal -> ColorSpaces.ExtendedSrgb
            ColorSpace.Named.LINEAR_EXTENDED_SRGB.ordinal -> ColorSpaces.LinearExtendedSrgb
            ColorSpace.Named.LINEAR_SRGB.ordinal -> ColorSpaces.LinearSrgb
            ColorSpace.Named.NTSC_1953.ordinal -> ColorSpaces.Ntsc1953
            ColorSpace.Named.PRO_PHOTO_RGB.ordinal -> ColorSpaces.ProPhotoRgb
            ColorSpace.Named.SMPTE_C.ordinal -> ColorSpaces.SmpteC
            else -> if (this is ColorSpace.Rgb) {
                val transformParameters = transferParameters
                // A three-value white point is passed whole to WhitePoint, and any other size uses
                // only the first two values; either way, only x and y reach the Compose space
                // below.
                val white = if (whitePoint.size == 3)
                    WhitePoint(whitePoint[0], whitePoint[1], whitePoint[2])
                else
                    WhitePoint(whitePoint[0], whitePoint[1])

                val rgbParams = if (transformParameters != null) {
                    // Compose's TransferParameters takes gamma first, so the platform's g, which
                    // it keeps last, moves to the front here.
                    TransferParameters(
                        transformParameters.g,
                        transformParameters.a,
                        transformParameters.b,
                        transformParameters.c,
                        transformParameters.d,
                        transformParameters.e,
                        transformParameters.f,
                    )
                } else {
                    null
                }

                // Compose's public constructors derive the transform from the primaries and the
                // white point, as the platform does; a custom space has no named id on either side.
                if (rgbParams != null) {
                    Rgb(name, primaries, ComposeWhitePoint(white.x, white.y), rgbParams)
                } else {
                    // Non-parametric path: the platform's oetf and eotf operators are wrapped as
                    // Compose lambdas that call back into this platform space, and component 0's
                    // min and max serve as the range.
                    Rgb(
                        name,
                        primaries,
                        ComposeWhitePoint(white.x, white.y),
                        { clamp -> this.oetf.applyAsDouble(clamp) },
                        { clamp -> this.eotf.applyAsDouble(clamp) },
                        getMinValue(0),
                        getMaxValue(0),
                    )
                }
            } else {
                // Non-RGB spaces without a standard id fall back to sRGB, as in the other
                // direction.
                ColorSpaces.Srgb
            }
        }
    }
}
