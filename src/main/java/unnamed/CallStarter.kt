/*
 * Starts calls and meetings for a chat, and each entry point first calls prepareForNewCall on the
 * ongoing-meeting interactor. Plain audio and video calls go through the call delegate with a
 * CallParams of the matching type. Meetings go through the navigator with CreateMeetingParams. A
 * non-null addressee selects a personal meeting, and a null one selects a group meeting keyed by
 * chat id.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import com.yandex.messaging.telemost.MeetingStartSource
import com.yandex.messaging.telemost.domain.OngoingMeetingInteractor
import com.yandex.messaging.telemost.domain.entities.CreateMeetingParams

class CallStarter(
    private val makeCallDelegate: MakeCallDelegate,
    private val ongoingMeetingInteractor: OngoingMeetingInteractor,
    private val router: MessengerNavigator,
) {
    fun startAudioCall(chatRequest: ChatRequest) {
        ongoingMeetingInteractor.prepareForNewCall()
        makeCallDelegate.makeCall(
            chatRequest = chatRequest,
            callParams = CallParams(CallType.AUDIO)
        )
    }

    fun startVideoCall(chatRequest: ChatRequest) {
        ongoingMeetingInteractor.prepareForNewCall()
        makeCallDelegate.makeCall(
            chatRequest = chatRequest,
            callParams = CallParams(CallType.VIDEO)
        )
    }

    fun startAudioMeeting(chatId: String, addresseeId: String?, source: MeetingStartSource) {
        ongoingMeetingInteractor.prepareForNewCall()
        // A null addressee has no group audio variant here, so that case falls through to the
        // video path.
        if (addresseeId != null) {
            router.startMeeting(
                createMeetingParams = CreateMeetingParams.Personal(
                    addresseeId,
                    CreateMeetingParams.Personal.CallType.Audio,
                ),
                source = source
            )
        } else {
            // The failure is skipped when assertions are suppressed, and in both cases the call
            // then goes ahead as a group video meeting.
            if (!Assertions.isSuppressed()) {
                Assertions.fail("Group audio calls not implemented")
            }
            // startVideoMeeting calls prepareForNewCall again, so in this branch it runs twice.
            startVideoMeeting(chatId, addresseeId, source)
        }
    }

    fun startVideoMeeting(chatId: String, addresseeId: String?, source: MeetingStartSource) {
        ongoingMeetingInteractor.prepareForNewCall()
        if (addresseeId != null) {
            router.startMeeting(
                createMeetingParams = CreateMeetingParams.Personal(
                    addresseeId,
                    CreateMeetingParams.Personal.CallType.Video
                ),
                source = source
            )
        } else {
            // Group meetings ignore addresseeId and use only chatId.
            router.startMeeting(
                createMeetingParams = CreateMeetingParams.Group(chatId),
                source = source
            )
        }
    }
}
