package com.yandex.passport.sloth.ui

sealed interface SlothUiState {

    object Progress : SlothUiState

    object ConnectionError : SlothUiState

    /** The session's page is up; the screen shows it through the session's [interactor]. */
    data class Page internal constructor(internal val interactor: SlothInteractor) : SlothUiState

    companion object StateMatcher {
        /**
         * ConnectionError is a singleton object, so this equality check matches exactly that
         * state.
         */
        val SlothUiState.isConnectionError get() = this == ConnectionError
    }
}
