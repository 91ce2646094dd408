package com.yandex.messaging

import unnamed.ReactionsHostHandler
import unnamed.YaMessengerPlugin

/** The messenger backend the SDK talks to; the *_TEAM ones are the team (organisation) installations. */
enum class MessengerEnvironment {
    PRODUCTION,
    PRODUCTION_TEAM,
    ALPHA,
    ALPHA_TEAM,
    TESTING,
    TESTING_TEAM;

    val isTeam: Boolean get() = this == PRODUCTION_TEAM || this == ALPHA_TEAM || this == TESTING_TEAM

    /** The testing backends (threads are on there whatever the experiment says). */
    fun isTesting(): Boolean = this == TESTING || this == TESTING_TEAM

    /** Actions on other users (invite, report, add to contacts) are offered: not in the team installations. */
    fun hasUserActions(): Boolean = !isTeam

    /** Whether the feature [check] tells of is offered in this environment. */
    fun isFeatureEnabled(check: EnvironmentFeatureCheck): Boolean = check.isEnabledIn(this)

    /**
     * The page the settings' support item opens: the web host the host app configured for this
     * environment (as links/MessengerHosts.kt reads it), https when given without a scheme; empty
     * when none is configured (the first commit names no support page of its own).
     */
    fun supportUrl(): String = chatLinkBaseUrl() ?: ""

    /**
     * The base of the chats' invite links: the web host the host app configured for this environment,
     * https when given without a scheme; null when none is configured (then no link is offered).
     */
    fun chatLinkBaseUrl(): String? {
        val web = YaMessengerPlugin.hosts.webUrl ?: return null
        val configured = accept(object : Visitor<String?> {
            override fun getProductionHost(): String? = web.production
            override fun getFallbackTestingHost(): String? = web.testing
            override fun getDefaultHost(): String? = web.production
        }) ?: return null
        return if (configured.contains("://")) configured else "https://$configured"
    }

    /** The invite link of [hash] on the [linkType] page of the web messenger (as MessagingLinkParser reads it); null without a base. */
    fun buildChatLink(hash: String, linkType: String): String? =
        chatLinkBaseUrl()?.let { "${it.trimEnd('/')}/chat/#/$linkType/$hash" }

    /** The base of the reactions' image URLs (a reaction's kind number is appended): the handler's host here. */
    fun reactionsUrl(handler: ReactionsHostHandler): String = "https://" + accept(handler) + "/"

    fun <T> accept(visitor: Visitor<T>): T = when (this) {
        PRODUCTION -> visitor.getPrimaryHost()
        PRODUCTION_TEAM -> visitor.getProductionHost()
        TESTING -> visitor.getTestingHost()
        ALPHA, ALPHA_TEAM -> visitor.getFallbackHost()
        TESTING_TEAM -> visitor.getFallbackTestingHost()
    }

    /**
     * Picks a value (e.g. a host) per environment. The primary and testing hosts are those the host
     * app may configure (PRODUCTION, TESTING); unless a visitor says otherwise they are the
     * production and the fallback testing ones, as is the fallback host (the alpha environments).
     */
    interface Visitor<T> {
        fun getProductionHost(): T
        fun getFallbackTestingHost(): T
        fun getDefaultHost(): T
        fun getPrimaryHost(): T = getProductionHost()
        fun getTestingHost(): T = getFallbackTestingHost()
        fun getFallbackHost(): T = getFallbackTestingHost()
    }
}
