package com.yandex.messaging.internal.entities;

import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage;

/** A technical (service) message: a chat event the backend reports, such as a call. */
public class TechBaseMessage extends MessageData {
    public TechBaseMessage() {
        super(TYPE_TECH);
    }

    /** Gives the message to the handler's member for its kind; a message of no known kind is an unknown one. */
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitUnknown(new TechUnknownMessage());
    }

    /** Does something for each kind of technical message (its text, for one). */
    public interface MessageHandler<T> {
        T visitGeneric(TechGenericMessage message);

        T visitCallInfo(TechCallInfoMessage message);

        T visitChatAvatarChanged(TechChatAvatarChangedMessage message);

        T visitChatCreated(TechChatCreatedMessage message);

        T visitChatInfoChanged(TechChatInfoChangedMessage message);

        T visitMeetingEnded(TechMeetingEndedMessage message);

        T visitMeetingStarted(TechMeetingStartedMessage message);

        T visitPersonalMeetingEnded(TechPersonalMeetingEndedMessage message);

        T visitUnknown(TechUnknownMessage unknownMessage);

        T visitUserJoinChat(TechUserJoinChatMessage message);

        T visitUserJoinChatByLink(TechUserJoinChatByLinkMessage message);

        T visitUserLeaveChat(TechUserLeaveChatMessage message);

        T visitUsersAddedToChat(TechUsersAddedToChatMessage message);

        T visitUsersRemovedFromChat(TechUsersRemovedFromChatMessage message);
    }
}
