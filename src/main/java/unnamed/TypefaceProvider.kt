package unnamed

import android.graphics.Typeface

/** The messenger's typefaces by weight (ContextTypefaceProvider loads them from the app's fonts). */
interface TypefaceProvider {
    val mediumTypeface: Typeface
    val boldTypeface: Typeface
    val lightTypeface: Typeface
    val regularTypeface: Typeface
}
