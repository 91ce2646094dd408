package unnamed

interface DensityConverter : FontScaleConverter {

   /**
    * The number of pixels per dp.
    */
   val density: Float

   /**
    * Converts a pixel count to dp.
    */
   fun intPxToDp(value: Int): Float {
      // Float division: 3 px at density 2 gives 1.5 dp.
      return DpUtils.dp(value / density)
   }

   /**
    * Converts dp to pixels.
    */
   fun dpToPx(value: Float): Float {
      return value * density
   }

   /**
    * Converts a packed dp size to a packed pixel size; the unspecified size stays unspecified.
    */
   fun dpSizeToSize(size: Long): Long {
      return if (size != 9205357640488583168L) {
         packSize(
            dpToPx(DpSize.getWidth(size)),
            dpToPx(DpSize.getHeight(size))
         )
      } else {
         Size2.unspecified
      }
   }

   /**
    * Converts pixels to a text unit via dp.
    */
   fun pxToSp(value: Float): Long {
      // Goes through dp, so 6 px at density 2 is converted from 3 dp.
      return dpToSp(pxToDp(value))
   }

   /**
    * Converts dp to whole pixels; an infinite result becomes [Int.MAX_VALUE].
    */
   fun roundToPx(value: Float): Int {
      val pxValue = dpToPx(value)
      // Example: 1.3 dp at density 2.5 is 3.25 px, rounded to 3.
      return if (pxValue.isInfinite()) Int.MAX_VALUE else Math.round(pxValue)
   }

   /**
    * Converts a packed pixel size to a packed dp size; the unspecified size stays unspecified.
    */
   fun sizeToDpSize(size: Long): Long {
      return if (size != 9205357640488583168L) {
         dpSizeOf(
            pxToDp(Size2.getWidth(size)),
            pxToDp(Size2.getHeight(size))
         )
      } else {
         DpSize.unspecified
      }
   }

   /**
    * Converts an sp text unit to pixels; other unit types are rejected.
    */
   fun spToPx(value: Long): Float {
      // Checked first so other unit types throw instead of being converted wrongly.
      if (TextUnitValue.getUnitType(value) != TextUnit.Companion.sp) {
         throw IllegalStateException("Only Sp can convert to Px")
      }
      return dpToPx(spToDp(value))
   }

   /**
    * Inverse of dpToPx: 30 px at density 3 gives 10 dp.
    */
   fun pxToDp(value: Float): Float {
      return DpUtils.dp(value / density)
   }
}
