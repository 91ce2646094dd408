package com.yandex.messaging.internal.entities;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.yandex.messaging.telemost.domain.entities.TechPersonalMeetingEndedMessage;

/** A technical (service) message: a chat event the backend reports, such as a call. */
public class TechBaseMessage extends MessageData {
    /**
     * Its stored form (MoshiProvider's Moshi): the kind's fields and, under "tech_type", the kind, so a stored
     * message reads back as its kind. The labels are chosen here (the first commit names none).
     */
    public static final JsonAdapter.Factory JSON_ADAPTER_FACTORY = (type, annotations, moshi) ->
            type != TechBaseMessage.class || !annotations.isEmpty() ? null
                    : kinds().create(type, annotations, moshi.newBuilder().add(new KotlinJsonAdapterFactory()).build());

    private static PolymorphicJsonAdapterFactory<TechBaseMessage> kinds() {
        return PolymorphicJsonAdapterFactory.of(TechBaseMessage.class, "tech_type")
                .withSubtype(TechGenericMessage.class, "generic")
                .withSubtype(TechCallInfoMessage.class, "call_info")
                .withSubtype(TechChatAvatarChangedMessage.class, "chat_avatar_changed")
                .withSubtype(TechChatCreatedMessage.class, "chat_created")
                .withSubtype(TechChatInfoChangedMessage.class, "chat_info_changed")
                .withSubtype(TechMeetingEndedMessage.class, "meeting_ended")
                .withSubtype(TechMeetingStartedMessage.class, "meeting_started")
                .withSubtype(TechPersonalMeetingEndedMessage.class, "personal_meeting_ended")
                .withSubtype(TechUnknownMessage.class, "unknown")
                .withSubtype(TechUserJoinChatMessage.class, "user_join_chat")
                .withSubtype(TechUserJoinChatByLinkMessage.class, "user_join_chat_by_link")
                .withSubtype(TechUserLeaveChatMessage.class, "user_leave_chat")
                .withSubtype(TechUsersAddedToChatMessage.class, "users_added_to_chat")
                .withSubtype(TechUsersRemovedFromChatMessage.class, "users_removed_from_chat");
    }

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
