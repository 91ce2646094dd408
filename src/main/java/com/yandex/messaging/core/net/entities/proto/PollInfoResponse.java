package com.yandex.messaging.core.net.entities.proto;

import com.squareup.moshi.Json;
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo;

/** The backend's answer about a poll: its status and, per answer, who voted for it. */
public class PollInfoResponse {
    @Json(name = "status")
    public int status;

    @Json(name = "answer_votes")
    public AnswerVotes[] answerVotes;

    /** The votes one answer got. */
    public static class AnswerVotes {
        @Json(name = "answer_id")
        public int answerId;

        @Json(name = "votes")
        public Vote[] votes;
    }

    /** One vote: the user who voted. */
    public static class Vote {
        @Json(name = "user_info")
        private ReducedUserInfo userInfo;

        public Vote() {
        }

        public Vote(ReducedUserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public ReducedUserInfo getUserInfo() {
            return userInfo;
        }
    }
}
