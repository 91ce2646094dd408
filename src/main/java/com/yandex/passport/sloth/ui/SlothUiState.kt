package com.yandex.passport.sloth.ui

sealed interface SlothUiState {

    object Progress : SlothUiState

    object ConnectionError : SlothUiState

    companion object StateMatcher {
        /**
         * ConnectionError is a singleton object, so this equality check matches exactly that
         * state.
         */
        val SlothUiState.isConnectionError get() = this == ConnectionError
    }
}
