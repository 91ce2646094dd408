package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;
import com.yandex.messaging.core.net.entities.DepartmentData;
import com.yandex.messaging.core.net.entities.GroupData;
import java.util.List;

/** The technical message users removed from the chat leave: the guests, departments and groups among them (each may be null). */
public class TechUsersRemovedFromChatMessage extends TechBaseMessage {
    @Json(name = "guests_guids")
    public List<String> guestsGuids;

    @Json(name = "departments")
    public List<DepartmentData> departments;

    @Json(name = "groups")
    public List<GroupData> groups;

    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitUsersRemovedFromChat(this);
    }
}
