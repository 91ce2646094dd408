package unnamed

/**
 * A country as its two-letter ISO code, upper case.
 */
data class CountryIso(val iso: String)
