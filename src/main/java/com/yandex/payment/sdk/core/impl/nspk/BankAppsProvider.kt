/*
 * Builds lists of bank apps from members fetched through nspkApi, either straight from the member
 * data or matched against apps installed on the device. The constructor sets up a network stack
 * whose finished requests are reported to eventReporter as succeeded or failed events. getBankApps
 * and its two wrappers turn fetched members into BankApp.Full entries. getInstalledBankInfo first
 * collects non-browser handlers of the QR link with findQrHandlers, then pairs installed packages
 * with members in buildInstalledBankInfo. Both success and error are handed to the completion
 * callback inside runOnMainThread.
 */
package com.yandex.payment.sdk.core.impl.nspk

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment
import com.yandex.payment.sdk.core.utils.LibraryBuildConfig
import com.yandex.payment.sdk.core.utils.NullProvider
import com.yandex.payment.sdk.core.utils.parseFlag
import com.yandex.payment.sdk.core.utils.parseFlagOrDefault
import com.yandex.xplat.common.JsonSerializer
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.payment.sdk.NetworkService
import com.yandex.xplat.payment.sdk.NspkApiImpl
import com.yandex.xplat.payment.sdk.NspkBackendApi
import com.yandex.xplat.payment.sdk.NspkMember
import com.yandex.xplat.payment.sdk.NspkMembersSource
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import java.net.URL
import unnamed.BankApp
import unnamed.PaymentEventReporter
import unnamed.HttpClientConfigurers
import unnamed.NetworkConfig
import unnamed.NspkApi
import unnamed.PaymentCallback
import unnamed.ResponseMapper
import unnamed.runOnMainThread

internal class BankAppsProvider(
    context: Context,
    nspkBackendApi: NspkBackendApi,
    config: LibraryBuildConfig,
    consoleLoggingMode: ConsoleLoggingMode,
    private val eventReporter: PaymentEventReporter
) {
    private val appContext = context
    private val networkService: NetworkService
    private val nspkApi: NspkApi = NspkApiImpl(nspkBackendApi, eventReporter)

    init {
        // The value from consoleLoggingMode for the current environment becomes
        // isConsoleLoggingEnabled of the network config below.
        val networkLoggingEnabled = consoleLoggingMode.build(config.environment)
        // The flag passed to the configurers is true only in the TESTING environment.
        val configurers = HttpClientConfigurers.create(config.environment == PaymentSdkEnvironment.TESTING)
        val defaultNetworkConfig = NetworkConfig(
            isConsoleLoggingEnabled = networkLoggingEnabled,
            sslContextCreator = configurers,
            interceptors = emptyList(),
            stethoProxy = NullProvider.provide(),
            dns = null
        )

        val stringFactory = JsonSerializer()
        // The base URL is read from config inside a lambda, so it is rebuilt from
        // config.nspkBackendUrl each time the provider is invoked.
        val network = DefaultNetwork(
            baseUrlProvider = { URL(config.nspkBackendUrl) },
            config = defaultNetworkConfig,
            serializer = stringFactory,
            onRequestFinished = { path: String, success: Boolean, requestId: String?, traceparent: String? ->
                val event = PaymentAnalyticsProvider.factory.events.networkRequestFinished(
                    path,
                    traceparent,
                    requestId
                )
                eventReporter.report(if (success) event.succeeded() else event.failed())
            }
        )

        val responseMapper = ResponseMapper()

        networkService = NetworkService(
            network = network,
            serializer = stringFactory,
            errorProcessor = responseMapper
        )
    }

    /**
     * Returns the activities that open the QR link, minus any whose package also opens an ordinary
     * web link.
     */
    private fun findQrHandlers(): List<ResolveInfo> {
        val qrUri = Uri.parse("https://qr.nspk.ru/")
        val qrLinkIntent = Intent(Intent.ACTION_VIEW, qrUri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }

        val packageManager = appContext.packageManager

        // This intent has no BROWSABLE category; its matches are used only to find packages that
        // act as browsers.
        val browserList =
            packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com")), 0)
        // GET_RESOLVED_FILTER asks the package manager to include the matched intent filter in
        // each ResolveInfo.
        val qrHandlerList = packageManager.queryIntentActivities(qrLinkIntent, PackageManager.GET_RESOLVED_FILTER)

        val qrHandlersWithoutBrowserList = mutableListOf<ResolveInfo>()
        // A QR handler is kept only if no browser activity shares its package name. If a browser
        // package and a bank package both resolve the QR link, only the bank's entry is kept.
        qrHandlerList.forEach { qr ->
            browserList.find { browser ->
                browser.activityInfo.packageName == qr.activityInfo.packageName
            } ?: run {
                qrHandlersWithoutBrowserList.add(qr)
            }
        }
        return qrHandlersWithoutBrowserList
    }

    /**
     * Lint warns here because getInstalledApplications depends on package visibility, which
     * changes what the list contains.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun buildInstalledBankInfo(
        members: List<NspkMember>,
        localResolveList: List<ResolveInfo>
    ): List<BankApp.Installed> {
        val packageManager = appContext.packageManager
        val installedResults = mutableListOf<BankApp.Installed>()
        val packages = packageManager.getInstalledApplications(0)
        for (info in packages) {
            // Matching is by substring, so a member package "com.bank" also matches an installed
            // "com.bank.app". A member with a null packageName never matches.
            val foundMembers = members.filter { f ->
                f.packageName?.let { info.packageName.contains(it) } ?: false
            }

            // Prefer an exact package match over a partial one
            val installedMember = foundMembers.find { f ->
                f.packageName == info.packageName
            } ?: foundMembers.firstOrNull() ?: continue

            // An installed bank app is used with its own QR-handling activity when one was found
            // for the same package.
            val installedResult = localResolveList.find { resolveInfo ->
                resolveInfo.activityInfo.packageName == info.packageName
            }

            if (installedResult != null) {
                installedResults.add(
                    BankApp.Installed(
                        installedResult.activityInfo.loadLabel(packageManager).toString(),
                        installedMember.id,
                        installedResult,
                        installedMember.description ?: "",
                        parseFlag(installedMember.primaryFlag),
                        parseFlagOrDefault(installedMember.secondaryFlag)
                    )
                )
            } else {
                // Without a QR handler, the package's launcher activity is looked up instead. If
                // none resolves, the app is left out of the result.
                val migratedResolveFlag = Intent().apply {
                    setPackage(info.packageName)
                    addCategory(Intent.CATEGORY_LAUNCHER)
                }
                val resolveInfo =
                    packageManager.resolveActivity(migratedResolveFlag, 0)
                resolveInfo?.let {
                    installedResults.add(
                        BankApp.Installed(
                            it.activityInfo.loadLabel(packageManager).toString(),
                            installedMember.id,
                            it,
                            installedMember.description ?: "",
                            parseFlag(installedMember.primaryFlag),
                            parseFlagOrDefault(installedMember.secondaryFlag)
                        )
                    )
                }
            }
        }
        // Entries with the same key are collapsed, keeping the first one in the order of the
        // installed-package list.
        return installedResults.distinctBy { bankInfo -> bankInfo.key }
    }

    /**
     * Fetches members for the qr source and reports them as full bank entries.
     */
    fun getQrBankApps(completion: PaymentCallback<List<BankApp.Full>, PaymentKitError>) {
        getBankApps(NspkMembersSource.qr, completion)
    }

    fun getInstalledBankInfo(completion: PaymentCallback<List<BankApp.Installed>, PaymentKitError>) {
        // The member source is always qr here, whatever list getBankApps would use.
        nspkApi.fetchMembers(NspkMembersSource.qr).then({ result ->
            val localResolveList: List<ResolveInfo> = findQrHandlers()
            val level = buildInstalledBankInfo(result, localResolveList)
            runOnMainThread {
                completion.onSuccess(level)
            }
        }, { error ->
            runOnMainThread {
                // Any failure of the fetch is converted by PaymentKitError.fromError before it
                // reaches the callback.
                completion.onError(PaymentKitError.fromError(error))
            }
        })
    }

    /**
     * Same as getQrBankApps, but fetches members for the sub source.
     */
    fun getSubBankApps(completion: PaymentCallback<List<BankApp.Full>, PaymentKitError>) {
        getBankApps(NspkMembersSource.sub, completion)
    }

    fun getBankApps(
        source: NspkMembersSource,
        completion: PaymentCallback<List<BankApp.Full>, PaymentKitError>
    ) {
        nspkApi.fetchMembers(source).then({ result ->
            runOnMainThread {
                // Members sharing an id collapse to the first one, so two members with id 5 yield
                // a single entry. A null description becomes an empty string.
                val level = result.distinctBy { it.id }.map {
                    BankApp.Full(
                        it.name,
                        it.id,
                        Uri.parse(it.link),
                        it.description ?: "",
                        parseFlag(it.primaryFlag),
                        parseFlagOrDefault(it.secondaryFlag)
                    )
                }
                completion.onSuccess(level)
            }
        }, { error ->
            runOnMainThread {
                // Errors from this fetch are converted the same way and delivered on the same
                // thread path as successes.
                completion.onError(PaymentKitError.fromError(error))
            }
        })
    }
}
