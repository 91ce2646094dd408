/*
 * Declares report params that each turn one typed value into a fixed name and a string value
 * through StringParam. Nullable strings become "" via orEmpty, booleans and numbers use their
 * toString, and lists or sets are joined with commas and no spaces. Some names are shared: "uid"
 * by UidValueParam and RawUidParam, and "error" by ErrorParam and BadgesErrorParam.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.PassportAutoLoginMode
import com.yandex.passport.internal.links.LinkMode

/* The params the reporters send (reporters/) that are not common to many events. */

internal class ClientIdParam(clientId: String?) : StringParam("client_id", clientId.orEmpty())

/**
 * Joined in the set's iteration order, so {"a","b"} gives "a,b"; an empty set gives an empty
 * string.
 */
internal class StashKeysParam(keys: Set<String>) : StringParam("keys", keys.joinToString(","))

internal class StashSizeParam(size: Int) : StringParam("size", size.toString())

internal class StorageNameParam(storageName: String) : StringParam("storage", storageName)

internal class LanguageParam(language: String) : StringParam("language", language)

internal class IsWebViewClosedParam(isWebViewClosed: Boolean) : StringParam("is_webview_closed", isWebViewClosed.toString())

internal class IsAuthUrlRequiredParam(isAuthUrlRequired: Boolean) :
    StringParam("is_auth_url_required", isAuthUrlRequired.toString())

/**
 * Shares the name "uid" with RawUidParam, whose Long constructor gives the same text for the same
 * number.
 */
internal class UidValueParam(uid: Long) : StringParam("uid", uid.toString())

internal class IsActualParam(isActual: Boolean) : StringParam("is_actual", isActual.toString())

internal class ServiceParam(service: String) : StringParam("service", service)

/**
 * The name is the generic "value", whatever the boolean stands for.
 */
internal class BooleanParam(value: Boolean) : StringParam("value", value.toString())

/** A uid as the caller has it, unparsed. */
internal class RawUidParam(uid: String) : StringParam("uid", uid) {
    constructor(uid: Long) : this(uid.toString())
}

/**
 * A null flag reports as an empty string, the same as an empty one.
 */
internal class FromFlagParam(fromFlag: String?) : StringParam("from_flag", fromFlag.orEmpty())

internal class ErrorParam(error: String?) : StringParam("error", error.orEmpty())

internal class UidListParam(uids: List<String>) : StringParam("uids", uids.joinToString(","))

internal class ModeParam(mode: PassportAutoLoginMode) : StringParam("mode", mode.toString())

/**
 * Uses Throwable.toString: the full class name, then ": " and the message when there is one, e.g.
 * "java.io.IOException: timeout".
 */
internal class BadgesErrorParam(error: Throwable) : StringParam("error", error.toString())

/** One badge's id and the values it was given. */
internal class BadgeItemParam(key: String, values: List<String>) : StringParam(key, values.joinToString(","))

internal class MethodNameParam(methodName: String) : StringParam("method_name", methodName)

internal class ParamNameParam(paramName: String) : StringParam("param_name", paramName)

internal class ParamValueParam(paramValue: String) : StringParam("param_value", paramValue)

internal class CountParam(count: Int) : StringParam("count", count.toString())

internal class SessionHashParam(sessionHash: String?) : StringParam("session_hash", sessionHash.orEmpty())

internal class StringFlagParam(flag: String) : StringParam("flag", flag)

internal class ShownUidsParam(uids: List<String>) : StringParam("shown_uids", uids.joinToString(","))

internal class ShownUidsCountParam(count: Int) : StringParam("shown_uids_count", count.toString())

internal class NotShownUidsParam(uids: List<String>) : StringParam("not_shown_uids", uids.joinToString(","))

internal class NotShownUidsCountParam(count: Int) : StringParam("not_shown_uids_count", count.toString())

internal class UrlParam(uri: android.net.Uri) : StringParam("url", uri.toString())

/**
 * Reports only each item's class simple name, not its content: two items of class Foo give
 * "Foo,Foo". An anonymous class contributes an empty string.
 */
internal class ItemsParam(items: List<Any>) : StringParam("items", items.joinToString(",") { it.javaClass.simpleName })

internal class SourceParam(source: String) : StringParam("source", source)

internal class IsFinishingParam(isFinishing: Boolean) : StringParam("is_finishing", isFinishing.toString())

/**
 * Uses mode.name rather than toString, unlike ModeParam above.
 */
internal class LinkModeParam(mode: LinkMode) : StringParam("link_mode", mode.name)
