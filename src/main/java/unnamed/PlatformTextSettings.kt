package unnamed

/** Platform text options; [includeFontPadding] says whether the font's extra padding is kept. */
class PlatformTextSettings(val includeFontPadding: Boolean)
