package com.yandex.messaging.core.net.entities;

import com.squareup.moshi.Json;
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo;
import java.util.List;

/**
 * The answer to moving a chat to another organization: done, or why not (members outside the
 * organization, the organization does not match the main one, the request failed). The two
 * refusals come as the server's error data (422), read by Moshi into these classes.
 */
public abstract class UpdateOrganizationResult {
    private UpdateOrganizationResult() {
    }

    public static final class Success extends UpdateOrganizationResult {
        /** The chat as it is after the move. */
        @Json(name = "chat")
        public ChatData chat;
    }

    public static final class NetworkError extends UpdateOrganizationResult {
        public final Throwable cause;

        public NetworkError(Throwable cause) {
            this.cause = cause;
        }
    }

    /** A refusal the server explained. */
    public abstract static class BaseError extends UpdateOrganizationResult {
    }

    /** Some members are not in the organization: who. */
    public static final class UserError extends BaseError {
        @Json(name = "users")
        public List<ReducedUserInfo> users;
    }

    public static final class OrganizationMismatchError extends BaseError {
    }
}
