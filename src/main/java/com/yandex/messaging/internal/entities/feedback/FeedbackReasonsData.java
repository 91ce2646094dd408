package com.yandex.messaging.internal.entities.feedback;

/**
 * The call feedback reasons the tools host answers (FeedbackApi.fetchFeedbackReasons). No line of the tree names
 * its fields, so it carries none; EMPTY stands for an answer that could not be read.
 */
public class FeedbackReasonsData {
    public static final FeedbackReasonsData EMPTY = new FeedbackReasonsData();
}
