package com.yandex.messaging.internal.calls.feedback;

/**
 * The body of a call feedback sent to the support survey form (FeedbackApi.sendSupportFeedback). No line of the
 * tree names its fields, so it carries none.
 */
public class CallFeedbackSupportEntity {
}
