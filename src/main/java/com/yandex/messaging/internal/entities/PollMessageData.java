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

    public PollMessageData(String title, String[] answers, boolean isAnonymous, boolean isMultiselect, VoteResult results, int[] myChoices) {
        super(TYPE_POLL);
        this.title = title;
        this.answers = answers;
        this.isAnonymous = isAnonymous;
        this.isMultiselect = isMultiselect;
        this.results = results;
        this.myChoices = myChoices;
    }

    /** The votes: the total and each answer's count, by answer index. */
    public static class VoteResult {
        @Json(name = "voted")
        public int voteCount;

        @Json(name = "answers")
        public int[] answers;

        /** The version of these results; a newer one replaces them. */
        @Json(name = "version")
        public long version;

        /** The users who voted last, where the poll is not anonymous. */
        @Json(name = "voters")
        public com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo[] voters;
    }
}
