package com.yandex.passport.sloth.url

/** What the page's error URL led to (see `SlothErrorProcessor`). */
sealed interface UrlProcessingResult {
    /** Host errors went to the host. */
    object ReportedToHost : UrlProcessingResult

    /** The page did not show the error: the host shows it (the raw parameter, if any). */
    data class ShowError(val error: String?) : UrlProcessingResult

    /** The page already showed the error. */
    object ErrorShown : UrlProcessingResult
}
