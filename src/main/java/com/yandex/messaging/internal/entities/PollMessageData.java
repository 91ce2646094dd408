package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse;

/** A poll: its question, answers, the user's choices and the vote counts. */
public class PollMessageData extends MessageData {
    @Json(name = "title")
    public String title;

    @Json(name = "answers")
    public String[] answers;

    @Json(name = "is_anonymous")
    public boolean isAnonymous;

    @Json(name = "is_multiselect")
    public boolean isMultiselect;

    @Json(name = "my_choices")
    public int[] myChoices;

    @Json(name = "results")
    public VoteResult results;

    /** Who voted for each answer, where the poll is not anonymous. */
    @Json(name = "answer_votes")
    public PollInfoResponse.AnswerVotes[] answerVotes;

    public PollMessageData() {
        super(TYPE_POLL);
    }

    /** The votes: the total and each answer's count, by answer index. */
    public static class VoteResult {
        @Json(name = "voted")
        public int voteCount;

        @Json(name = "answers")
        public int[] answers;
    }
}
