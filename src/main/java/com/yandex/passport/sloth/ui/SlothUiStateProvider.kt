/*
 * Exposes the current SlothUiState as an observable value that screens can follow.
 */
package com.yandex.passport.sloth.ui

import unnamed.ObservableValue

interface SlothUiStateProvider {
    val state: ObservableValue<SlothUiState>
}
