/*
 * Keeps a user menu Sloth session for a screen: bind builds a Sloth scope from the global
 * component, starts it and relays its command requests, its results and the global user menu
 * events into this ViewModel's shared flows. The relays run in the caller's coroutine context
 * rather than viewModelScope, and the session closes when the caller's Job completes.
 */
package com.yandex.passport.internal.ui.sloth.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuItem
import com.yandex.passport.sloth.SlothRequest as CommandRequest
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothComponent
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothInteractor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class UserMenuViewModel : ViewModel(), CoroutineScope {

  override val coroutineContext: CoroutineContext
    get() = viewModelScope.coroutineContext

  /**
   * A replay of one lets a collector that subscribes after an emission still get the latest
   * request or result.
   */
  val commandRequests = MutableSharedFlow<CommandRequest>(replay = 1)
  val slothResults = MutableSharedFlow<SlothResult>(replay = 1)
  /**
   * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
   * suspends until active collectors take it.
   */
  val userMenuEvents = MutableSharedFlow<UserMenuItem>()

  /**
   * Must run inside a coroutine; each call builds a separate Sloth scope, so two calls relay two
   * sessions into the same flows.
   */
  suspend fun bind(params: SlothParams): SlothInteractor {
    val slothGlobalComponent: PassportProcessGlobalComponent = DiGraphHolder.getPassportProcessGlobalComponent()
    val sloth = SlothComponent
      .builder()
      .setParams(params)
      .setPerformConfiguration(slothGlobalComponent.slothUserMenuPerformConfiguration.createDependencies())
      .setDependencies(slothGlobalComponent.slothDependenciesFactory.createDependencies())
      .build()
      .scope

    val userMenuEventFlow = slothGlobalComponent.userMenuEventSender.getEvents()

    // A new scope over the caller's context makes this collector a child of the caller's Job, so
    // it stops when that Job ends.
    CoroutineScope(currentCoroutineContext()).launch {
      userMenuEventFlow.collect {
        if (Logger.isEnabled()) {
          Logger.log(LogLevel.DEBUG, null, "New user menu event: $it")
        }
        userMenuEvents.emit(it)
      }
    }

    // The session starts before its flows are collected, and collection runs in separate
    // coroutines so bind returns the interactor without waiting.
    sloth.start(currentCoroutineContext())
    CoroutineScope(currentCoroutineContext()).launch {
      sloth.commandRequests.collect {
        if (Logger.isEnabled()) {
          Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $it")
        }
        commandRequests.emit(it)
      }
    }

    CoroutineScope(currentCoroutineContext()).launch {
      sloth.slothResults.collect {
        if (Logger.isEnabled()) {
          Logger.log(LogLevel.DEBUG, null, "New sloth result: $it")
        }
        slothResults.emit(it)
      }
    }

    // Close the session once the caller's job completes
    currentCoroutineContext()[Job]?.invokeOnCompletion {
      // Runs on normal completion, failure or cancellation; if the context holds no Job, the
      // session is not closed here.
      sloth.close()
    }

    return sloth.interactor
  }
}
