package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.NetworkMethod
import com.yandex.xplat.common.decodeJsonItem
import unnamed.BaseRequest
import unnamed.PaymentEventReporter
import unnamed.FileResult
import unnamed.NspkApi
import unnamed.Promise

/**
 * A bank of the SBP directory: [id] is its scheme, [link] its logo, [packageName] its Android app,
 * [description] its web client's address; [primaryFlag] says whether that web client is active,
 * [secondaryFlag] whether the bank binds SBP tokens (the directory sends both as strings).
 */
data class NspkMember(
    val id: String,
    val name: String,
    val link: String,
    val packageName: String?,
    val description: String?,
    val primaryFlag: String?,
    val secondaryFlag: String?,
) {
    companion object {
        fun fromJsonItem(item: JsonItem): NspkMember {
            val map = item.castAsMapJsonItem()
            return NspkMember(
                map.getString("schema"),
                map.getString("bank_name"),
                map.getString("logo_url"),
                map.tryGetString("package_name"),
                map.tryGetString("web_client_url"),
                map.tryGetString("is_web_client_active"),
                map.tryGetString("sbp_token_binding_on"),
            )
        }

        /** The directory's reply: its members, in its order; a member that does not parse fails the whole reply. */
        fun listFromJsonItem(item: JsonItem): FileResult<List<NspkMember>> = decodeJsonItem(item) { json ->
            json.castAsMapJsonItem().tryGetArray("members").orEmpty().map { fromJsonItem(it) }
        }
    }
}

/** The directory's members for a source (GET v1/nspk/members?source=qr|sub on the directory's host). */
open class NspkMembersRequest(private val source: NspkMembersSource) : BaseRequest() {
    override fun method() = NetworkMethod.get
    override fun targetPath() = "v1/nspk/members"
    override fun params(): MapJsonItem = MapJsonItem().putString("source", source.toString())
}

/** Loads the directory's members through the NSPK client; each load is reported (nspk_members_loaded, success or error). */
class NspkApiImpl(private val backendApi: NspkBackendApi, private val eventReporter: PaymentEventReporter) : NspkApi {
    override fun fetchMembers(source: NspkMembersSource): Promise<List<NspkMember>> =
        eventReporter.traceExecution(PaymentAnalyticsProvider.factory.events.nspkMembersLoaded(source), backendApi.fetchMembers(NspkMembersRequest(source)))
}
