package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** A message's reactions: how many there are in all, and how many of the user's recent ones. */
public class MessageReactions {
    @Json(name = "sum_count")
    public int sumCount;

    @Json(name = "recent_user_reactions_count")
    public int recentUserReactionsCount;
}
