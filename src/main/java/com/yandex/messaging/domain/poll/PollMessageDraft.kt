package com.yandex.messaging.domain.poll

/**
 * A poll the user composed and hands to MessageComposerListener.sendPoll. No caller in the tree
 * builds or reads one yet, so it carries no members.
 */
class PollMessageDraft
