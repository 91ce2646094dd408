package unnamed

import androidx.compose.ui.unit.LayoutDirection

object TextStyleMerger {
    private val unsetLineHeight = VV4.b.a()

    /**
     * Arguments override this style. An unspecified or null argument keeps the current value, and
     * the platform style is merged rather than replaced.
     */
    fun hp3.merge(
        textAlign: Int,
        textDirection: Int,
        lineHeight: Long,
        textIndent: uU4?,
        platformStyle: QB3?,
        lineHeightStyle: ss2?,
        lineBreak: Int,
        hyphens: Int,
        textMotion: WU4?
    ): hp3 {
        val textAlignDefaults = vT4.b
        // Nothing to change when every argument is unspecified or equal to the current value.
        return if ((vT4.k(textAlign, textAlignDefaults.g()) || vT4.k(textAlign, h())) &&
            (WV4.f(lineHeight) || VV4.e(lineHeight, e())) &&
            (textIndent == null || textIndent == j()) &&
            (IT4.j(textDirection, IT4.b.f()) || IT4.j(textDirection, i())) &&
            (platformStyle == null || platformStyle == g()) &&
            (lineHeightStyle == null || lineHeightStyle == f()) &&
            (ps2.d(lineBreak, ps2.a.b()) || ps2.d(lineBreak, d())) &&
            (I02.e(hyphens, I02.a.c()) || I02.e(hyphens, c())) &&
            (textMotion == null || textMotion == k())
        ) {
            // Returns the receiver itself, not an equal copy.
            this
        } else {
            // A field takes the argument unless it is unspecified or null. In that case the
            // receiver's value is kept.
            hp3(
                if (vT4.k(textAlign, textAlignDefaults.g())) h() else textAlign,
                if (!IT4.j(textDirection, IT4.b.f())) textDirection else i(),
                if (WV4.f(lineHeight)) e() else lineHeight,
                textIndent ?: j(),
                mergePlatformStyle(platformStyle),
                lineHeightStyle ?: f(),
                if (!ps2.d(lineBreak, ps2.a.b())) lineBreak else d(),
                if (!I02.e(hyphens, I02.a.c())) hyphens else c(),
                textMotion ?: k()
            )
        }
    }

    /**
     * Null on either side yields the other side. When both are present, the receiver's style is
     * combined with other via c.
     */
    private fun hp3.mergePlatformStyle(
        other: QB3?,
    ) = when {
        g() == null -> other
        other == null -> g()
        else -> g()!!.c(other)
    }

    /**
     * Fills unspecified align, line break, hyphens and line height, and null indent and motion,
     * with defaults. Text direction is resolved against direction. Platform style and line height
     * style pass through, even when null.
     */
    fun resolveDefaults(style: hp3, direction: LayoutDirection): hp3 {
        val textAlignDefaults = vT4.b
        val lineBreakDefaults = ps2.a
        val hyphensDefaults = I02.a
        return hp3(
            if (vT4.k(style.h(), textAlignDefaults.g())) {
                textAlignDefaults.f()
            } else {
                style.h()
            },
            CV4.d(direction, style.i()),
            if (WV4.f(style.e())) {
                // An unspecified line height becomes the shared unsetLineHeight value, built once.
                unsetLineHeight
            } else {
                style.e()
            },
            style.j() ?: uU4.c.a(),
            style.g(),
            style.f(),
            if (ps2.d(style.d(), lineBreakDefaults.b())) {
                lineBreakDefaults.a()
            } else {
                style.d()
            },
            if (I02.e(style.c(), hyphensDefaults.c())) {
                hyphensDefaults.b()
            } else {
                style.c()
            },
            style.k() ?: WU4.c.a()
        )
    }
}
