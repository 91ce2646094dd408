package com.yandex.messaging.internal.calls.feedback;

/**
 * The body of a call feedback sent to the tools host's call feedback endpoint (FeedbackApi.sendToolsFeedback).
 * No line of the tree names its fields, so it carries none.
 */
public class CallFeedbackToolsEntity {
}
