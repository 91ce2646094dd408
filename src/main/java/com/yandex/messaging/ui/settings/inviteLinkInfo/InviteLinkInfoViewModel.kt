/*
 * Keeps the latest personal info from GetPersonalInfoUseCase and turns copy and share clicks into
 * analytics reports, a clipboard write and one-shot UI events. Events pass through a rendezvous
 * Channel that the UI reads via events, and each send runs in its own viewModelScope coroutine, so
 * the click handlers need not suspend. Copy finishes at once. Share emits a ShareLink event whose
 * formatted text the UI can hand to createShareIntent, and onActivityResult then emits Finished
 * only on RESULT_OK.
 */
package com.yandex.messaging.ui.settings.inviteLinkInfo

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.ClipboardController
import unnamed.InviteLinkAnalytics
import unnamed.StringResources
import unnamed.TextValue

internal class InviteLinkInfoViewModel(
    getPersonalInfo: GetPersonalInfoUseCase,
    private val clipboardController: ClipboardController,
    private val inviteLinkReporter: InviteLinkAnalytics,
) : ViewModel() {

    private val eventsChannel = Channel<InviteLinkEvent>()
    val events = eventsChannel.receiveAsFlow()

    /**
     * Collected eagerly from creation; it stays null until the use case first emits, and while it
     * is null both click handlers return without doing anything.
     */
    private val personalInfoState = getPersonalInfo
        .execute(Unit)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun onCopyLinkClick() {
        val value = personalInfoState.value ?: return
        inviteLinkReporter.reportCopyInviteLink()
        clipboardController.copyToClipboard(StringResources.inviteLinkText, value.id)
        sendEvent(InviteLinkEvent.Finished)
    }

    fun onShareClick() {
        val value = personalInfoState.value ?: return
        inviteLinkReporter.reportShareInviteLink()
        sendEvent(InviteLinkEvent.ShareLink(TextValue.Formatted(StringResources.inviteLinkText, value.id)))
    }

    fun onActivityResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            sendEvent(InviteLinkEvent.Finished)
        }
    }

    private fun sendEvent(event: InviteLinkEvent) {
        viewModelScope.launch {
            eventsChannel.send(event)
        }
    }

    fun createShareIntent(link: String): Intent {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }
        // The null title leaves the chooser without a custom heading.
        return Intent.createChooser(intent, null)
    }
}
