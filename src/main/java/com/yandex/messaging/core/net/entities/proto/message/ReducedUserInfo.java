package com.yandex.messaging.core.net.entities.proto.message;

import com.squareup.moshi.Json;

/**
 * The short info of a user that messages carry: the avatar, the name shown, the user's id (guid),
 * the phone id and the version of this info.
 */
public class ReducedUserInfo {
    @Json(name = "avatar_id")
    public String avatarId;

    @Json(name = "display_name")
    public String displayName;

    @Json(name = "guid")
    public String userId;

    @Json(name = "phone_id")
    public String phoneId;

    @Json(name = "version")
    public long version;

    public ReducedUserInfo() {
    }

    public ReducedUserInfo(String avatarId, String displayName, String userId, String phoneId, long version) {
        this.avatarId = avatarId;
        this.displayName = displayName;
        this.userId = userId;
        this.phoneId = phoneId;
        this.version = version;
    }
}
