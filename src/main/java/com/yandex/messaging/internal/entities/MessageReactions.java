package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;
import com.yandex.messaging.core.net.entities.proto.message.ReactionInfo;
import com.yandex.messaging.core.net.entities.proto.message.UserReaction;

/** A message's reactions: how many there are in all, and how many of the user's recent ones. */
public class MessageReactions {
    @Json(name = "sum_count")
    public int sumCount;

    @Json(name = "recent_user_reactions_count")
    public int recentUserReactionsCount;

    /** The summary of [reactions] (their counts added) and of the recent users' ones. */
    public static MessageReactions create(ReactionInfo[] reactions, UserReaction[] recentUserReactions) {
        MessageReactions result = new MessageReactions();
        for (ReactionInfo reaction : reactions) result.sumCount += reaction.count;
        result.recentUserReactionsCount = recentUserReactions.length;
        return result;
    }
}
