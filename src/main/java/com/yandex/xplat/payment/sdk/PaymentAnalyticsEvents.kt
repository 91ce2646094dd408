/*
 * Builds analytics events for the payment flow, one method per event kind. Each method takes its
 * arguments, picks an event name from EventNames (or a literal string), optionally fills a
 * JsonHash payload under EventKeys keys, and returns whatever AnalyticsEventFactory.createEvent
 * gives back for that name and payload. Lists become JSON arrays through toJsonArray or a mapped
 * JsonArray, enums and models become strings through toString or their own string methods, and
 * some booleans choose between two event names instead of entering the payload. The class keeps no
 * fields, so calls share no state and can be made in any order.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonArray
import com.yandex.xplat.common.MapJsonItem as JsonHash
import com.yandex.xplat.eventus.common.EventusEvent
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider.PaymentAnalyticsEventFactory as AnalyticsEventFactory
import unnamed.JsonStringItem
import unnamed.PaymentMethodsFilterModel
import unnamed.filterList

/**
 * Every method is open and the class is open, so a subclass can override any single event builder.
 * Each method builds a fresh JsonHash, so payloads from separate calls never share a map.
 */
open class PaymentAnalyticsEvents {
    /**
     * Copies each string into a JsonStringItem in list order, keeping duplicates; an empty list
     * gives an empty array. For example ["a", "b", "a"] becomes a three-element array in that
     * order. Used by the bank scheme, card token and experiment events.
     */
    private fun toJsonArray(array: List<String>): JsonArray {
        val result = JsonArray()
        for (item in array) {
            result.add(JsonStringItem(item))
        }
        return result
    }

    /** A finished network request of the flags service, with its path and the reply's ids. */
    open fun networkRequestFinished(path: String, traceparent: String?, xRequestId: String?) = AnalyticsEventFactory.createEvent(
        "network_request_finished",
        JsonHash().putString("path", path).putStringOptional("traceparent", traceparent).putStringOptional("x_request_id", xRequestId),
    )

    /**
     * Events without parameters pass only a name to createEvent and carry no payload, as do most
     * one-line "Shown" builders below.
     */
    open fun sheetShown() = AnalyticsEventFactory.createEvent(EventNames.sheetShown)
    open fun sheetClosed() = AnalyticsEventFactory.createEvent(EventNames.sheetClosed)
    open fun tabShown() = AnalyticsEventFactory.createEvent(EventNames.tabShown)
    /**
     * The scenario enters the payload through its toString, so the logged value changes if
     * Scenario's string form changes; scenarioFinished uses the same key the same way.
     */
    open fun scenarioStarted(scenario: Scenario) = AnalyticsEventFactory.createEvent(EventNames.scenarioStarted, JsonHash().putString(EventKeys.scenario, scenario.toString()))
    open fun scenarioFinished(scenario: Scenario) = AnalyticsEventFactory.createEvent(EventNames.scenarioFinished, JsonHash().putString(EventKeys.scenario, scenario.toString()))

    open fun dialogShown() = AnalyticsEventFactory.createEvent(EventNames.dialogShown)
    open fun loadingShown() = AnalyticsEventFactory.createEvent(EventNames.loadingShown)
    open fun loadingDone() = AnalyticsEventFactory.createEvent(EventNames.loadingDone)
    /**
     * The flag is carried only by the choice of name (pspModeOn or pspModeOff); the event has no
     * payload, so a consumer must tell the two apart by name.
     */
    open fun pspModeSwitched(isPsp: Boolean) = AnalyticsEventFactory.createEvent(if (isPsp) EventNames.pspModeOn else EventNames.pspModeOff)
    /**
     * The input mode goes under the cardInputMode key via toString; processButtonClicked below
     * differs only in the event name.
     */
    open fun nextButtonClicked(mode: CardInputModeForAnalytics) = AnalyticsEventFactory.createEvent(EventNames.nextButtonClicked, JsonHash().putString(EventKeys.cardInputMode, mode.toString()))
    open fun processButtonClicked(mode: CardInputModeForAnalytics) = AnalyticsEventFactory.createEvent(EventNames.processButtonClicked, JsonHash().putString(EventKeys.cardInputMode, mode.toString()))

    /**
     * Reports one summary of the resolved methods: the full list size, each method's identifier,
     * two filtered counts and five availability flags read straight from AvailableMethods.
     */
    open fun resolvedAvailableMethods(availableMethods: AvailableMethods): EventusEvent {
        // Identifiers keep the order of availableMethods.paymentMethods and are wrapped as
        // JsonStringItem; an empty list yields an empty array.
        val paymentMethodsJsonArray = JsonArray(availableMethods.paymentMethods.map { JsonStringItem(it.identifier) })
        // Counts the entries whose paymentMethodType is SbpToken, by taking the size of what
        // filterList returns for that predicate.
        val sbpTokensCount = filterList(availableMethods.paymentMethods) { it.paymentMethodType == PaymentMethodType.SbpToken }.size
        // A method whose partnerInfo is null counts as not a bank account through the ?: false
        // fallback, so only entries with partnerInfo.isBankAccount true are counted.
        val bankAccountCount = filterList(availableMethods.paymentMethods) { it.partnerInfo?.isBankAccount ?: false }.size

        // The cardTokensCount value is the size of the whole list, not only cards. With three
        // methods, one an SbpToken and one a bank account, the payload holds cardTokensCount 3,
        // sbpTokensCount 1 and bankAccountCount 1, and the first two counts overlap.
        return AnalyticsEventFactory.createEvent(EventNames.resolvedAvailableMethods, JsonHash()
            .putInt(EventKeys.cardTokensCount, availableMethods.paymentMethods.size)
            .put(EventKeys.cardTokensFingerprints, paymentMethodsJsonArray)
            .putInt(EventKeys.sbpTokensCount, sbpTokensCount)
            .putInt(EventKeys.bankAccountCount, bankAccountCount)
            .putBoolean(EventKeys.applePayAvailable, availableMethods.isApplePayAvailable)
            .putBoolean(EventKeys.googlePayAvailable, availableMethods.isGooglePayAvailable)
            .putBoolean(EventKeys.spbQrAvailable, availableMethods.isSpbQrAvailable)
            .putBoolean(EventKeys.newSbpTokenAvailable, availableMethods.isNewSbpTokenAvailable)
            .putBoolean(EventKeys.cashAvailable, availableMethods.isCashAvailable)
        )
    }
    /**
     * The error text goes in as given under the error key; errorEvent further down builds the same
     * name and key.
     */
    open fun errorOccurred(error: String) = AnalyticsEventFactory.createEvent(EventNames.errorOccurred, JsonHash().putString(EventKeys.error, error))
    /**
     * Scenario defaults to null and is passed through putStringOptional, so callers can omit it;
     * the field name goes in through toString and focus as a boolean.
     */
    open fun textFieldFocusChanged(field: TextFieldNameForAnalytics, focus: Boolean, scenario: Scenario? = null) = AnalyticsEventFactory.createEvent(
        EventNames.textFieldFocusChanged,
        JsonHash()
            .putString(EventKeys.name, field.toString())
            .putStringOptional(EventKeys.scenario, scenario?.toString())
            .putBoolean(EventKeys.focus, focus)
    )
    /**
     * Unlike textFieldFocusChanged, the scenario here is required and written with putString.
     */
    open fun textFieldScenarioReported(field: TextFieldNameForAnalytics, scenario: Scenario) = AnalyticsEventFactory.createEvent(
        EventNames.textFieldScenarioReported,
        JsonHash()
            .putString(EventKeys.scenario, scenario.toString())
            .putString(EventKeys.name, field.toString())
    )
    /**
     * Carries only the polling choice; cardVerificationPollingStarted writes the same key together
     * with the card id.
     */
    open fun pollingChanged(useCardVerificationStatusPolling: Boolean) = AnalyticsEventFactory.createEvent(
        EventNames.pollingChanged,
        JsonHash().putBoolean(EventKeys.useCardVerificationStatusPolling, useCardVerificationStatusPolling)
    )
    /**
     * The URL is logged as passed, without trimming or encoding, alongside the web view tag's
     * toString; webViewRedirected builds the same payload under another name.
     */
    open fun webViewUrlOpened(url: String, webViewTag: WebViewTagForAnalytics) = AnalyticsEventFactory.createEvent(
        EventNames.webViewUrlOpened,
        JsonHash()
            .putString(EventKeys.url, url)
            .putString(EventKeys.webViewTag, webViewTag.toString())
    )
    open fun webViewRedirected(url: String, webViewTag: WebViewTagForAnalytics) = AnalyticsEventFactory.createEvent(
        EventNames.webViewRedirected,
        JsonHash()
            .putString(EventKeys.url, url)
            .putString(EventKeys.webViewTag, webViewTag.toString())
    )
    /**
     * The HTTP code arrives as a String and is stored under the generic value key, not a dedicated
     * code key.
     */
    open fun webViewLoadFailed(url: String, httpCode: String, webViewTag: WebViewTagForAnalytics) = AnalyticsEventFactory.createEvent(
        EventNames.webViewLoadFailed,
        JsonHash()
            .putString(EventKeys.url, url)
            .putString(EventKeys.value, httpCode)
            .putString(EventKeys.webViewTag, webViewTag.toString())
    )
    /**
     * The error text goes under the value key here, while most other failure events use the error
     * key.
     */
    open fun webViewErrorShown(error: String, webViewTag: WebViewTagForAnalytics) = AnalyticsEventFactory.createEvent(
        EventNames.webViewErrorShown,
        JsonHash()
            .putString(EventKeys.value, error)
            .putString(EventKeys.webViewTag, webViewTag.toString())
    )
    /**
     * The selected bank is required here; bankSchemesSelected below takes a nullable one and
     * writes it with putStringOptional.
     */
    open fun bankSchemesReported(listBankSchemes: List<String>, selectedBank: String) = AnalyticsEventFactory.createEvent(
        EventNames.bankSchemesReported, JsonHash()
            .put(EventKeys.listBankSchemes, toJsonArray(listBankSchemes))
            .putString(EventKeys.selectedBank, selectedBank)
    )
    /**
     * The full list of schemes is written on every call, converted by toJsonArray in the caller's
     * order.
     */
    open fun bankSchemesSelected(listBankSchemes: List<String>, selectedBank: String?) = AnalyticsEventFactory.createEvent(
        EventNames.bankSchemesSelected, JsonHash()
            .put(EventKeys.listBankSchemes, toJsonArray(listBankSchemes))
            .putStringOptional(EventKeys.selectedBank, selectedBank)
    )
    /**
     * Only the nullable selection is written, with putStringOptional, so a cleared selection can
     * still be reported.
     */
    open fun selectedBankChanged(selectedBank: String?) = AnalyticsEventFactory.createEvent(
        EventNames.selectedBankChanged,
        JsonHash().putStringOptional(EventKeys.selectedBank, selectedBank)
    )
    /**
     * Requires a non-null bank name; bankConfirmed builds the same key under its own name.
     */
    open fun bankChosen(selectedBank: String) = AnalyticsEventFactory.createEvent(
        EventNames.bankChosen,
        JsonHash().putString(EventKeys.selectedBank, selectedBank)
    )
    open fun bankConfirmed(selectedBank: String) = AnalyticsEventFactory.createEvent(
        EventNames.bankConfirmed,
        JsonHash().putString(EventKeys.selectedBank, selectedBank)
    )
    /**
     * The close reason, when given, is stored under the error key rather than a reason key; the
     * status enum goes in through toString.
     */
    open fun closed(status: ServiceStatusForAnalytics, reason: String? = null) = AnalyticsEventFactory.createEvent(
        EventNames.closed,
        JsonHash()
            .putString(EventKeys.status, status.toString())
            .putStringOptional(EventKeys.error, reason)
    )
    open fun checkoutShown() = AnalyticsEventFactory.createEvent(EventNames.checkoutShown)
    open fun serviceDisabled() = AnalyticsEventFactory.createEvent(EventNames.serviceDisabled)
    open fun retryTapped() = AnalyticsEventFactory.createEvent(EventNames.retryTapped)
    open fun secondaryShown() = AnalyticsEventFactory.createEvent(EventNames.secondaryShown)
    open fun topUpShown() = AnalyticsEventFactory.createEvent(EventNames.topUpShown)
    /**
     * The binding id is logged as a plain string under bindingId.
     */
    open fun bindingRemoved(bindingId: String) = AnalyticsEventFactory.createEvent(EventNames.bindingRemoved, JsonHash().putString(EventKeys.bindingId, bindingId))
    /**
     * The event name itself depends on the option, since EventNames.optionTapped is called with
     * it, so each option yields its own name; the payload holds only byTap.
     */
    open fun optionTapped(optionName: PaymentOptionNameForAnalytics, byTap: Boolean) = AnalyticsEventFactory.createEvent(EventNames.optionTapped(optionName), JsonHash().putBoolean(EventKeys.byTap, byTap))
    /**
     * The filter model is flattened with its own asString and stored under the value key.
     */
    open fun filtersApplied(paymentMethodsFilters: PaymentMethodsFilterModel) = AnalyticsEventFactory.createEvent(
        EventNames.filtersApplied, JsonHash().putString(EventKeys.value, paymentMethodsFilters.asString()))

    open fun reviewShown() = AnalyticsEventFactory.createEvent(EventNames.reviewShown)
    open fun pageOpened() = AnalyticsEventFactory.createEvent(EventNames.pageOpened)
    /**
     * The error text is stored under the error key; pageFailed, declined and failureReported below
     * reuse that same key for their reason argument.
     */
    open fun loadFailed(error: String) = AnalyticsEventFactory.createEvent(EventNames.loadFailed, JsonHash().putString(EventKeys.error, error))
    open fun reloadShown() = AnalyticsEventFactory.createEvent(EventNames.reloadShown)
    open fun loaderShown() = AnalyticsEventFactory.createEvent(EventNames.loaderShown)
    open fun fallbackShown() = AnalyticsEventFactory.createEvent(EventNames.fallbackShown)
    open fun emptyContentShown() = AnalyticsEventFactory.createEvent(EventNames.contentShown)
    /**
     * Uses the same name as emptyContentShown; only this builder adds the content key, so the two
     * differ only by whether that key is present.
     */
    open fun contentShown(content: String) = AnalyticsEventFactory.createEvent(EventNames.contentShown, JsonHash().putString(EventKeys.content, content))
    open fun pageShown() = AnalyticsEventFactory.createEvent(EventNames.pageShown)
    open fun pageFailed(reason: String) = AnalyticsEventFactory.createEvent(EventNames.pageFailed, JsonHash().putString(EventKeys.error, reason))
    open fun declined(reason: String) = AnalyticsEventFactory.createEvent(EventNames.declined, JsonHash().putString(EventKeys.error, reason))
    open fun failureReported(reason: String) = AnalyticsEventFactory.createEvent(EventNames.failureReported, JsonHash().putString(EventKeys.error, reason))
    open fun linkShown() = AnalyticsEventFactory.createEvent(EventNames.linkShown)
    open fun termsShown() = AnalyticsEventFactory.createEvent(EventNames.termsShown)
    open fun pinShown() = AnalyticsEventFactory.createEvent(EventNames.pinShown)
    open fun methodsTabShown() = AnalyticsEventFactory.createEvent(EventNames.methodsTabShown)
    open fun paymentMethodsShown() = AnalyticsEventFactory.createEvent(EventNames.paymentMethodsShown)
    open fun selectorShown() = AnalyticsEventFactory.createEvent(EventNames.selectorShown)
    /**
     * Three separate inputs fill three keys: kind's toString under cardAllData, card's toString
     * under cardSourceData, and the optional fallback under expBox through putStringOptional.
     */
    open fun divCardRendered(card: DivCardForAnalytics, kind: DivCardJson, fallbackToPredefined: String?) = AnalyticsEventFactory.createEvent(
        EventNames.divCardRendered,
        JsonHash()
            .putString(EventKeys.cardAllData, kind.toString())
            .putString(EventKeys.cardSourceData, card.toString())
            .putStringOptional(EventKeys.expBox, fallbackToPredefined)
    )
    /** A screen's layout is asked of the layout server (its outcome follows as _success / _error). */
    open fun divCardRequested(card: DivCardForAnalytics) = AnalyticsEventFactory.createEvent(
        EventNames.divCardRequested,
        JsonHash().putString(EventKeys.cardSourceData, card.toString())
    )
    /**
     * Same payload as divCardRequested, the card's toString under cardSourceData, under a
     * different event name.
     */
    open fun divCardShown(card: DivCardForAnalytics) = AnalyticsEventFactory.createEvent(
        EventNames.divCardShown,
        JsonHash().putString(EventKeys.cardSourceData, card.toString())
    )
    /**
     * The option is written through toString under paymentOption and byUser as a boolean, in
     * contrast to optionTapped, which puts the option into the name.
     */
    open fun paymentOptionSelected(option: PaymentOptionNameForAnalytics, byUser: Boolean) = AnalyticsEventFactory.createEvent(
        EventNames.paymentOptionSelected,
        JsonHash().putString(EventKeys.paymentOption, option.toString()).putBoolean(EventKeys.byUser, byUser)
    )
    open fun selectorClosed() = AnalyticsEventFactory.createEvent(EventNames.selectorClosed)
    open fun sessionEndShown() = AnalyticsEventFactory.createEvent(EventNames.sessionEndShown)
    open fun miniappShown() = AnalyticsEventFactory.createEvent(EventNames.miniappShown)
    open fun webLoginShown() = AnalyticsEventFactory.createEvent(EventNames.webLoginShown)
    /**
     * Writes the card id and the polling flag together; pollingChanged reports the flag alone.
     */
    open fun cardVerificationPollingStarted(cardId: String, useCardVerificationStatusPolling: Boolean) = AnalyticsEventFactory.createEvent(
        EventNames.cardVerificationPollingStarted,
        JsonHash()
            .putString(EventKeys.cardId, cardId)
            .putBoolean(EventKeys.useCardVerificationStatusPolling, useCardVerificationStatusPolling)
    )
    open fun bindCardShown() = AnalyticsEventFactory.createEvent(EventNames.bindCardShown)

    /**
     * The masked number goes under the generic value key, the API version through toString, and
     * the payment system as given.
     */
    open fun bindCardRequested(maskedCardNumber: String, version: BindCardApiVersionForAnalytics, system: String, isEmptyCvv: Boolean) = AnalyticsEventFactory.createEvent(
        EventNames.bindCardRequested,
        JsonHash()
            .putString(EventKeys.value, maskedCardNumber)
            .putString(EventKeys.apiVersion, version.toString())
            .putBoolean(EventKeys.emptyCvv, isEmptyCvv)
            .putString(EventKeys.paySystem, system)
    )

    /**
     * The isPsp flag only chooses the event name; bindCard, the payment system and the empty-CVV
     * flag go into the payload in both cases.
     */
    open fun bindCardSubmitted(bindCard: Boolean, isPsp: Boolean, system: String, isEmptyCvv: Boolean): EventusEvent {
        // When isPsp is true the name is pspBindCardSubmitted, otherwise bindCardSubmitted; the
        // payload is built the same way for either.
        val eventName = if (isPsp) EventNames.pspBindCardSubmitted else EventNames.bindCardSubmitted

        return AnalyticsEventFactory.createEvent(
            eventName,
            JsonHash()
                .putBoolean(EventKeys.bindCard, bindCard)
                .putString(EventKeys.paySystem, system)
                .putBoolean(EventKeys.emptyCvv, isEmptyCvv)
        )
    }

    open fun cardNumberHidden() = AnalyticsEventFactory.createEvent(EventNames.cardNumberHidden)
    /**
     * The masked number goes under the value key, as in bindCardRequested.
     */
    open fun maskedCardEntered(maskCardNumber: String) = AnalyticsEventFactory.createEvent(EventNames.maskedCardEntered, JsonHash().putString(EventKeys.value, maskCardNumber))
    open fun cardEnteredWithoutMask() = AnalyticsEventFactory.createEvent(EventNames.maskedCardEntered)
    open fun cardNumberLengthChecked(length: String) = AnalyticsEventFactory.createEvent(EventNames.cardNumberLengthChecked, JsonHash().putString(EventKeys.listBankSchemes, length))
    /**
     * The card id is a non-null String but is written through putStringOptional; cardSelected and
     * tokenIdUsed do the same.
     */
    open fun cardTokenized(cardID: String) = AnalyticsEventFactory.createEvent(EventNames.cardTokenized, JsonHash().putStringOptional(EventKeys.cardId, cardID))
    open fun tokenizationFailed(error: String) = AnalyticsEventFactory.createEvent(EventNames.tokenizationFailed, JsonHash().putString(EventKeys.error, error))
    open fun cardAddedShown() = AnalyticsEventFactory.createEvent(EventNames.cardAddedShown)
    open fun unbindShown() = AnalyticsEventFactory.createEvent(EventNames.unbindShown)
    open fun retryShown() = AnalyticsEventFactory.createEvent(EventNames.retryShown)
    open fun expiredShown() = AnalyticsEventFactory.createEvent(EventNames.expiredShown)

    open fun cvnFormShown() = AnalyticsEventFactory.createEvent(EventNames.cvnFormShown)
    /**
     * Only the empty-CVV flag and the payment system are sent; the CVV itself is never a
     * parameter.
     */
    open fun cvnSubmitted(system: String, isEmptyCvv: Boolean) = AnalyticsEventFactory.createEvent(
        EventNames.cvnSubmitted,
        JsonHash()
            .putBoolean(EventKeys.emptyCvv, isEmptyCvv)
            .putString(EventKeys.paySystem, system)
    )

    open fun pinEntryShown() = AnalyticsEventFactory.createEvent(EventNames.pinEntryShown)

    open fun otpScreenShown() = AnalyticsEventFactory.createEvent(EventNames.otpScreenShown)
    /**
     * The input string is logged as passed under the input key.
     */
    open fun inputEntered(input: String) = AnalyticsEventFactory.createEvent(EventNames.inputEntered, JsonHash().putString(EventKeys.input, input))
    /**
     * Both the field name and the reason are required strings under their own keys.
     */
    open fun fieldValidationFailed(fieldName: String, reason: String) = AnalyticsEventFactory.createEvent(EventNames.fieldValidationFailed, JsonHash().putString(EventKeys.fieldName, fieldName).putString(EventKeys.reason, reason))
    open fun cardListOpened() = AnalyticsEventFactory.createEvent(EventNames.cardListOpened)
    /**
     * isPsp picks pspCardSelected or cardSelected; the card id goes under cardId in both cases.
     */
    open fun cardSelected(cardID: String, isPsp: Boolean) = AnalyticsEventFactory.createEvent(if (isPsp) EventNames.pspCardSelected else EventNames.cardSelected, JsonHash().putStringOptional(EventKeys.cardId, cardID))
    open fun cardsShown() = AnalyticsEventFactory.createEvent(EventNames.cardsShown)
    open fun cardsPageShown() = AnalyticsEventFactory.createEvent(EventNames.cardsPageShown)
    /**
     * The isTopUp value is always true; there is no parameter to set it.
     */
    open fun cardTopUpShown() = AnalyticsEventFactory.createEvent(EventNames.cardTopUpShown, JsonHash().putBoolean(EventKeys.isTopUp, true))
    /**
     * Like pspModeSwitched, the flag only chooses between serviceChosenPsp and serviceChosen, with
     * no payload.
     */
    open fun serviceChosen(isPsp: Boolean) = AnalyticsEventFactory.createEvent(if (isPsp) EventNames.serviceChosenPsp else EventNames.serviceChosen)
    open fun bankListOpened() = AnalyticsEventFactory.createEvent(EventNames.bankListOpened)
    open fun tooltipShown() = AnalyticsEventFactory.createEvent(EventNames.tooltipShown)
    open fun tooltipClosed() = AnalyticsEventFactory.createEvent(EventNames.tooltipClosed)
    open fun banksShown() = AnalyticsEventFactory.createEvent(EventNames.banksShown)
    /**
     * Takes a nullable bank and writes it with putStringOptional; bankPicked next to it requires a
     * non-null one.
     */
    open fun bankSelected(selectedBank: String?) = AnalyticsEventFactory.createEvent(EventNames.bankSelected, JsonHash().putStringOptional(EventKeys.selectedBank, selectedBank))
    open fun bankPicked(selectedBank: String) = AnalyticsEventFactory.createEvent(EventNames.bankPicked, JsonHash().putString(EventKeys.selectedBank, selectedBank))
    open fun methodsLoaded() = AnalyticsEventFactory.createEvent(EventNames.methodsLoaded)
    open fun bankSelectionConfirmed(selectedBank: String) = AnalyticsEventFactory.createEvent(EventNames.bankSelectionConfirmed, JsonHash().putString(EventKeys.selectedBank, selectedBank))
    /**
     * The bank name goes under the generic value key; the scheme, the favourite flag and the list
     * type's toString each have their own key.
     */
    open fun bankAdded(name: String, scheme: String, isFavorite: Boolean, bankListType: BankListType) = AnalyticsEventFactory.createEvent(
        EventNames.bankAdded,
        JsonHash()
            .putString(EventKeys.value, name)
            .putString(EventKeys.scheme, scheme)
            .putBoolean(EventKeys.isFavorite, isFavorite)
            .putString(EventKeys.bankListType, bankListType.toString())
    )
    open fun bankSchemeOpened(scheme: String) = AnalyticsEventFactory.createEvent(EventNames.bankSchemeOpened, JsonHash().putString(EventKeys.scheme, scheme))
    /**
     * The open kind is stored under the source key through toString, and the force-web flag under
     * the literal key "forceWebUrl", not an EventKeys constant.
     */
    open fun bankOpened(kind: BankOpenKindForAnalytics, scheme: String, forceWebUrl: Boolean) = AnalyticsEventFactory.createEvent(
        EventNames.bankOpened,
        JsonHash()
            .putString(EventKeys.scheme, scheme)
            .putString(EventKeys.source, kind.toString())
            .putBoolean("forceWebUrl", forceWebUrl)
    )
    /**
     * The source enum's toString goes under the same source key that bankOpened uses for its open
     * kind.
     */
    open fun nspkMembersLoaded(src: NspkMembersSource) = AnalyticsEventFactory.createEvent(EventNames.nspkMembersLoaded, JsonHash().putString(EventKeys.source, src.toString()))
    /**
     * The boolean is turned into the string "success" or "fail" under the result key, so consumers
     * see text, not a boolean; verificationResultReported does the same.
     */
    open fun bankMemberChecked(memberId: String, isSuccess: Boolean) = AnalyticsEventFactory.createEvent(EventNames.bankMemberChecked, JsonHash()
        .putString(EventKeys.selectedBank, memberId)
        .putString(EventKeys.result, if (isSuccess) "success" else "fail"))
    /**
     * The query text is logged as typed under the value key.
     */
    open fun searchQueryEntered(query: String) = AnalyticsEventFactory.createEvent(EventNames.searchQueryEntered, JsonHash().putString(EventKeys.value, query))
    open fun sbpShown() = AnalyticsEventFactory.createEvent(EventNames.sbpShown)
    open fun payButtonShown() = AnalyticsEventFactory.createEvent(EventNames.payButtonShown)
    open fun paymentCompleted() = AnalyticsEventFactory.createEvent(EventNames.paymentCompleted)
    open fun paymentFailed() = AnalyticsEventFactory.createEvent(EventNames.paymentFailed)
    open fun processingShown() = AnalyticsEventFactory.createEvent(EventNames.processingShown)
    open fun paymentFormShown() = AnalyticsEventFactory.createEvent(EventNames.paymentFormShown)
    /**
     * Each card is turned into its toString before toJsonArray, so the cardTokens array holds
     * strings in list order; an empty list gives an empty array.
     */
    open fun cardTokensUsed(cards: List<DivCardForAnalytics>) = AnalyticsEventFactory.createEvent(EventNames.cardTokensUsed, JsonHash().put(
        EventKeys.cardTokens, toJsonArray(cards.map { it.toString() })
    ))
    /**
     * Wraps the one card in a one-element list and hands it to cardTokensUsed on
     * AnalyticsEventFactory.events rather than on this object, so an override of cardTokensUsed
     * here is used only if that instance is this object.
     */
    open fun cardTokenUsed(card: DivCardForAnalytics) = AnalyticsEventFactory.events.cardTokensUsed(mutableListOf(card))
    /**
     * The flag picks pspPaymentOpened or paymentOpened and nothing is added to a payload.
     */
    open fun pspPaymentOpened(isPsp: Boolean) = AnalyticsEventFactory.createEvent(
        if (isPsp) EventNames.pspPaymentOpened else EventNames.paymentOpened
    )
    open fun qrcIdUsed(qrcId: String) = AnalyticsEventFactory.createEvent(EventNames.qrcIdUsed, JsonHash().putString(EventKeys.qrcId, qrcId))
    open fun purchaseTokenUsed(purchaseToken: String) = AnalyticsEventFactory.createEvent(EventNames.purchaseTokenUsed, JsonHash().putString(EventKeys.purchaseToken, purchaseToken))
    open fun purchaseIdUsed(purchaseId: String) = AnalyticsEventFactory.createEvent(EventNames.purchaseIdUsed, JsonHash().putString(EventKeys.purchaseId, purchaseId))
    open fun messageShown(message: String) = AnalyticsEventFactory.createEvent(EventNames.messageShown, JsonHash().putString(EventKeys.message, message))
    /**
     * The flag is stored under the activityLifecycle key, not a key named after check payments.
     */
    open fun checkPaymentFinished(fromCheckPayment: Boolean) = AnalyticsEventFactory.createEvent(EventNames.checkPaymentFinished, JsonHash().putBoolean(EventKeys.activityLifecycle, fromCheckPayment))
    /**
     * The top-up flag is written under a key named like the event.
     */
    open fun topUpNeeded(isNeedToTopUp: Boolean) = AnalyticsEventFactory.createEvent(EventNames.topUpNeeded,
        JsonHash().putBoolean(EventKeys.topUpNeeded, isNeedToTopUp))
    open fun preferredReported(preferred: Boolean) = AnalyticsEventFactory.createEvent(EventNames.preferredReported,
        JsonHash().putBoolean(EventKeys.preferred, preferred))
    open fun sbpSessionShown() = AnalyticsEventFactory.createEvent(EventNames.sbpSessionShown)
    /**
     * The error code goes under the value key, while errorSent and requestFailed below use the
     * error key.
     */
    open fun errorCodeReported(err: String) = AnalyticsEventFactory.createEvent(EventNames.errorCodeReported, JsonHash().putString(EventKeys.value, err))
    open fun errorSent(error: String) = AnalyticsEventFactory.createEvent(EventNames.errorSent, JsonHash().putString(EventKeys.error, error))
    open fun requestFailed(error: String) = AnalyticsEventFactory.createEvent(EventNames.requestFailed, JsonHash().putString(EventKeys.error, error))
    open fun checkShown() = AnalyticsEventFactory.createEvent(EventNames.checkShown)
    /**
     * Uses the verificationRequested event name, not one matching the method name.
     */
    open fun statusRequested(verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.verificationRequested, JsonHash().putString(EventKeys.verificationId, verificationId))
    open fun paymentSheetHidden() = AnalyticsEventFactory.createEvent(EventNames.paymentSheetHidden)
    open fun successShown() = AnalyticsEventFactory.createEvent(EventNames.successShown)
    /**
     * The screen is appended to EventNames.screenShown with +, so each screen gives a distinct
     * event name and no payload is sent.
     */
    open fun screenShown(screen: PsdkScreen) = AnalyticsEventFactory.createEvent(EventNames.screenShown + screen)
    open fun screenClosed() = AnalyticsEventFactory.createEvent(EventNames.screenClosed)
    /**
     * The 3DS status string goes under status3ds, the same key that hide3ds writes.
     */
    open fun status3dsReported(status3ds: String) = AnalyticsEventFactory.createEvent(EventNames.status3dsReported, JsonHash().putString(EventKeys.status3ds, status3ds))
    open fun testIdsReported(testIds: String) = AnalyticsEventFactory.createEvent(EventNames.testIdsReported, JsonHash().putString(EventKeys.testIds, testIds))
    /**
     * This builder and tokenVerified and tokenVerificationFailed below send the same pair of keys
     * and differ only by name.
     */
    open fun tokenVerificationStarted(tokenId: String, verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.tokenVerificationStarted, JsonHash()
        .putString(EventKeys.tokenId, tokenId)
        .putString(EventKeys.verificationId, verificationId))
    open fun tokenVerified(tokenID: String, verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.tokenVerified, JsonHash()
        .putString(EventKeys.tokenId, tokenID)
        .putString(EventKeys.verificationId, verificationId))
    /**
     * As in bankMemberChecked, the outcome is stored as "success" or "fail" under result.
     */
    open fun verificationResultReported(isSuccess: Boolean, verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.verificationResultReported, JsonHash()
        .putString(EventKeys.verificationId, verificationId)
        .putString(EventKeys.result, if (isSuccess) "success" else "fail"))
    open fun tokenVerificationFailed(tokenID: String, verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.tokenVerificationFailed, JsonHash()
        .putString(EventKeys.tokenId, tokenID)
        .putString(EventKeys.verificationId, verificationId))
    /**
     * The format may be null and is written through putStringOptional; the method and id are
     * required.
     */
    open fun verificationMethodSelected(method: String, verificationId: String, format: String?) = AnalyticsEventFactory.createEvent(EventNames.verificationMethodSelected, JsonHash()
        .putString(EventKeys.verificationMethod, method)
        .putString(EventKeys.verificationId, verificationId)
        .putStringOptional(EventKeys.format, format))
    /**
     * These four verification builders each send only the verification id under the same key.
     */
    open fun verificationSent(verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.verificationSent, JsonHash().putString(EventKeys.verificationId, verificationId))
    open fun verificationConfirmed(verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.verificationConfirmed, JsonHash().putString(EventKeys.verificationId, verificationId))
    open fun verificationStatusChecked(verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.verificationStatusChecked, JsonHash().putString(EventKeys.verificationId, verificationId))
    open fun verificationCompleted(verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.verificationCompleted, JsonHash().putString(EventKeys.verificationId, verificationId))

    /**
     * The method string is passed through as given; methodSelected uses the same key.
     */
    open fun methodCancelled(method: String) = AnalyticsEventFactory.createEvent(EventNames.methodCancelled, JsonHash().putString(EventKeys.method, method))
    open fun methodSelected(method: String) = AnalyticsEventFactory.createEvent(EventNames.methodSelected, JsonHash().putString(EventKeys.method, method))
    /**
     * The request tag is stored under the reason key, the attempt count as an int under
     * attemptNumber and the result text under result; requestStatusReported builds the same
     * payload under another name.
     */
    open fun requestResultReported(requestTag: String, attempts: Int, result: String) = AnalyticsEventFactory.createEvent(EventNames.requestResultReported, JsonHash()
        .putString(EventKeys.reason, requestTag)
        .putInt(EventKeys.attemptNumber, attempts)
        .putString(EventKeys.result, result))
    open fun requestStatusReported(requestTag: String, attempts: Int, result: String) = AnalyticsEventFactory.createEvent(EventNames.requestStatusReported, JsonHash()
        .putString(EventKeys.reason, requestTag)
        .putInt(EventKeys.attemptNumber, attempts)
        .putString(EventKeys.result, result))
    open fun pspShown() = AnalyticsEventFactory.createEvent(EventNames.pspShown)
    open fun errorShown() = AnalyticsEventFactory.createEvent(EventNames.errorShown)
    open fun pageVisible() = AnalyticsEventFactory.createEvent(EventNames.pageVisible)

    /**
     * The scenario may be null and is passed as scenario?.toString() to putStringOptional;
     * scenarioResumed follows the same pattern.
     */
    open fun scenarioAborted(scenario: Scenario?) = AnalyticsEventFactory.createEvent(
        EventNames.scenarioAborted,
        JsonHash().putStringOptional(EventKeys.scenario, scenario?.toString())
    )
    open fun scenarioResumed(scenario: Scenario?) = AnalyticsEventFactory.createEvent(
        EventNames.scenarioResumed,
        JsonHash().putStringOptional(EventKeys.scenario, scenario?.toString())
    )
    /**
     * Requires a scenario, unlike scenarioAborted and scenarioResumed, and writes it with
     * putString.
     */
    open fun scenarioRestarted(scenario: Scenario) = AnalyticsEventFactory.createEvent(
        EventNames.scenarioRestarted,
        JsonHash().putString(EventKeys.scenario, scenario.toString())
    )
    /**
     * The scenario defaults to null, so callers can report the CVN check without one.
     */
    open fun paymentFormCVNValidationCompleted(scenario: Scenario? = null) = AnalyticsEventFactory.createEvent(
        EventNames.paymentFormCVNValidationCompleted,
        JsonHash().putStringOptional(EventKeys.scenario, scenario?.toString())
    )
    open fun scenarioPaused(scenario: Scenario) = AnalyticsEventFactory.createEvent(
        EventNames.scenarioPaused,
        JsonHash().putString(EventKeys.scenario, scenario.toString())
    )
    open fun scenarioCompleted(scenario: Scenario) = AnalyticsEventFactory.createEvent(
        EventNames.scenarioCompleted,
        JsonHash().putString(EventKeys.scenario, scenario.toString())
    )
    /**
     * The defaultValue entry is the string "byDefault" only when isDefault is true; otherwise null
     * is passed to putStringOptional. The checked state goes under value as a boolean.
     */
    open fun scenarioChecked(isChecked: Boolean, scenario: Scenario, isDefault: Boolean) = AnalyticsEventFactory.createEvent(
        EventNames.scenarioChecked,
        JsonHash()
            .putString(EventKeys.scenario, scenario.toString())
            .putStringOptional(EventKeys.defaultValue, if (isDefault) "byDefault" else null)
            .putBoolean(EventKeys.value, isChecked)
    )

    open fun filterSelectorShown() = AnalyticsEventFactory.createEvent(EventNames.filterSelectorShown)

    /**
     * The option id goes under the value key; deselectPaymentOption sends the same payload under
     * its own name.
     */
    open fun selectPaymentOption(paymentOptionId: String) = AnalyticsEventFactory.createEvent(EventNames.selectPaymentOption, JsonHash()
        .putString(EventKeys.value, paymentOptionId))

    open fun deselectPaymentOption(paymentOptionId: String) = AnalyticsEventFactory.createEvent(EventNames.deselectPaymentOption, JsonHash()
        .putString(EventKeys.value, paymentOptionId))

    /**
     * All three request fields are non-null here and use EventKeys constants, whereas
     * networkRequestFinished takes nullable ids under literal keys.
     */
    open fun apiRequestStarted(path: String, traceparent: String, requestId: String) = AnalyticsEventFactory.createEvent(EventNames.apiRequestStarted, JsonHash()
        .putString(EventKeys.path, path)
        .putString(EventKeys.traceparent, traceparent)
        .putString(EventKeys.requestId, requestId))

    /**
     * The flag is written as a boolean under value.
     */
    open fun testFlagReported(testFlagEnabled: Boolean) = AnalyticsEventFactory.createEvent(EventNames.testFlagReported, JsonHash()
        .putBoolean(EventKeys.value, testFlagEnabled))

    /**
     * The currency is required and the amount format optional, written through putStringOptional.
     */
    open fun authorizeStarted(verificationId: String, authorizeCurrency: String, authorizeAmountFormat: String?) = AnalyticsEventFactory.createEvent(EventNames.authorizeStarted, JsonHash()
        .putString(EventKeys.verificationId, verificationId)
        .putString(EventKeys.authorizeCurrency, authorizeCurrency)
        .putStringOptional(EventKeys.authorizeAmountFormat, authorizeAmountFormat)
    )
    open fun authorizationFailed(error: String) = AnalyticsEventFactory.createEvent(EventNames.authorizationFailed, JsonHash()
        .putString(EventKeys.error, error)
    )
    /**
     * Shares its name with authorizationFailed but sends no payload, so the two differ only by
     * whether the error key is present.
     */
    open fun authorizationFailedWithoutDetails() = AnalyticsEventFactory.createEvent(EventNames.authorizationFailed)

    /**
     * The attempt count is written as an int under attemptNumber, the key that
     * retryAttemptsReported and the request reports also use.
     */
    open fun attemptsTracked(attempts: Int) = AnalyticsEventFactory.createEvent(EventNames.attemptsTracked, JsonHash()
        .putInt(EventKeys.attemptNumber, attempts)
    )

    open fun retryAttemptsReported(attempts: Int) = AnalyticsEventFactory.createEvent(EventNames.retryAttemptsReported, JsonHash()
        .putInt(EventKeys.attemptNumber, attempts)
    )

    /**
     * A non-null token id written with putStringOptional, like cardTokenized.
     */
    open fun tokenIdUsed(tokenId: String) = AnalyticsEventFactory.createEvent(EventNames.tokenIdUsed, JsonHash()
        .putStringOptional(EventKeys.tokenId, tokenId)
    )

    /**
     * isPsp picks pspTokenSelected or tokenSelected; the token id is written the same way in both
     * cases.
     */
    open fun tokenSelected(tokenID: String, isPsp: Boolean) = AnalyticsEventFactory.createEvent(
        if (isPsp) EventNames.pspTokenSelected else EventNames.tokenSelected,
        JsonHash().putStringOptional(EventKeys.tokenId, tokenID)
    )

    /**
     * Returns a new ApiMethodTracker for the method name on each call instead of an event, so
     * trackers are never shared between calls.
     */
    open fun apiMethodTracked(methodName: ApiMethodNameForAnalytics): ApiMethodTracker = ApiMethodTracker(methodName)
    /**
     * The experiment boxes go in as one string, while each flag becomes its toDisplayString in
     * list order inside a JSON array.
     */
    open fun experimentsReported(expBoxes: String, flags: List<PaymentFlag>) = AnalyticsEventFactory.createEvent(
        EventNames.experimentsReported,
        JsonHash()
            .putString(EventKeys.expBoxes, expBoxes)
            .put(EventKeys.expFlags, toJsonArray(flags.map { it.toDisplayString() }))
    )

    open fun cvvSupplied() = AnalyticsEventFactory.createEvent(EventNames.cvvSupplied)
    open fun cvvSupplyFailed(error: String) = AnalyticsEventFactory.createEvent(EventNames.cvvSupplyFailed, JsonHash().putString(EventKeys.error, error))
    /**
     * Builds the same event name and error key as errorOccurred.
     */
    open fun errorEvent(error: String) = AnalyticsEventFactory.createEvent(EventNames.errorOccurred, JsonHash().putString(EventKeys.error, error))
    open fun threeDsChallenge() = AnalyticsEventFactory.createEvent(EventNames.threeDsChallengeShown)
    /**
     * Amount and currency are passed as strings and not parsed; the description is optional.
     */
    open fun randomAmtChallenge(amount: String, currency: String, description: String?) = AnalyticsEventFactory.createEvent(
        EventNames.randomAmtChallengeShown,
        JsonHash().putString(EventKeys.amount, amount).putString(EventKeys.currency, currency).putStringOptional(EventKeys.description, description)
    )
    /**
     * These challenge builders each send at most one identifier: a verification id, a QR id or a
     * challenge id, each under its own key.
     */
    open fun smsChallenge(verificationId: String) = AnalyticsEventFactory.createEvent(EventNames.smsChallengeShown, JsonHash().putString(EventKeys.verificationId, verificationId))
    open fun sbpChallenge(qrcId: String) = AnalyticsEventFactory.createEvent(EventNames.sbpChallengeShown, JsonHash().putString(EventKeys.qrcId, qrcId))
    open fun cvvChallenge() = AnalyticsEventFactory.createEvent(EventNames.cvvChallengeShown)
    open fun webChallenge(id: String) = AnalyticsEventFactory.createEvent(EventNames.webChallengeShown, JsonHash().putString(EventKeys.challengeId, id))
    open fun paymentMethodsEvent() = AnalyticsEventFactory.createEvent(EventNames.paymentMethodsLoaded)
    open fun oauthTokenExchange() = AnalyticsEventFactory.createEvent(EventNames.oauthTokenExchange)
    open fun oauthTokenExchangeNotNeeded() = AnalyticsEventFactory.createEvent(EventNames.oauthTokenExchangeNotNeeded)
    open fun oauthTokenDrop() = AnalyticsEventFactory.createEvent(EventNames.oauthTokenDrop)

    open fun initPayment() = AnalyticsEventFactory.createEvent(EventNames.initPayment)
    open fun checkStatusPollingSucceeded() = AnalyticsEventFactory.createEvent(EventNames.checkStatusPollingSucceeded)
    /**
     * The failure message goes under the message key, which supplyPaymentWarning and messageShown
     * also use.
     */
    open fun checkStatusPollingFailed(message: String) = AnalyticsEventFactory.createEvent(EventNames.checkStatusPollingFailed, JsonHash().putString(EventKeys.message, message))
    open fun show3ds() = AnalyticsEventFactory.createEvent(EventNames.show3ds)
    /**
     * The status given when hiding goes under status3ds; show3ds sends none.
     */
    open fun hide3ds(status3ds: String) = AnalyticsEventFactory.createEvent(EventNames.hide3ds, JsonHash().putString(EventKeys.status3ds, status3ds))
    open fun showSbpQr() = AnalyticsEventFactory.createEvent(EventNames.showSbpQr)
    /**
     * The card id and the psp flag both go into the payload, unlike cardSelected, where the flag
     * chooses the name.
     */
    open fun cardPay(cardId: String, psp: Boolean) = AnalyticsEventFactory.createEvent(EventNames.cardPay, JsonHash().putString(EventKeys.cardId, cardId).putBoolean(EventKeys.psp, psp))
    open fun tokenPay(tokenId: String, psp: Boolean) = AnalyticsEventFactory.createEvent(EventNames.tokenPay, JsonHash().putString(EventKeys.tokenId, tokenId).putBoolean(EventKeys.psp, psp))
    /**
     * The four inputs each map to their own key; cardType is a free string and cvnEmpty reports
     * only whether the CVN was empty.
     */
    open fun newCardPay(shouldBeStored: Boolean, psp: Boolean, cardType: String, cvnEmpty: Boolean) = AnalyticsEventFactory.createEvent(
        EventNames.newCardPay,
        JsonHash().putBoolean(EventKeys.shouldBeStored, shouldBeStored).putBoolean(EventKeys.psp, psp).putString(EventKeys.cardType, cardType).putBoolean(EventKeys.cvnEmpty, cvnEmpty)
    )
    open fun supplyPaymentWarning(message: String) = AnalyticsEventFactory.createEvent(EventNames.supplyPaymentWarning, JsonHash().putString(EventKeys.message, message))
    /**
     * The psp flag is kept in the payload here, as in sbpPay and googlePay.
     */
    open fun newSbpPay(psp: Boolean) = AnalyticsEventFactory.createEvent(EventNames.newSbpPay, JsonHash().putBoolean(EventKeys.psp, psp))
    open fun sbpPay(psp: Boolean) = AnalyticsEventFactory.createEvent(EventNames.sbpPay, JsonHash().putBoolean(EventKeys.psp, psp))
    open fun pollingCancelled() = AnalyticsEventFactory.createEvent(EventNames.pollingCancelled)
    open fun googlePay(psp: Boolean) = AnalyticsEventFactory.createEvent(EventNames.googlePay, JsonHash().putBoolean(EventKeys.psp, psp))
    // The select screen: the bank's state as the methods list is reduced, and the bank's events.
    /** The select screen's payment init (its outcome follows as _error). */
    open fun eventDivKitInit() = AnalyticsEventFactory.createEvent(EventNames.divKitInit)
    /** The bank card needs a top-up before it pays: judged locally (false) or by the bank's payment check (true). */
    open fun topUpRequired(fromCheckPayment: Boolean) = AnalyticsEventFactory.createEvent(EventNames.topUpRequired, JsonHash().putBoolean(EventKeys.checkPayment, fromCheckPayment))
    /** The bank is asked whether it will pay from its card (its outcome follows as _success / _error). */
    open fun checkPayment() = AnalyticsEventFactory.createEvent(EventNames.checkBankPayment)
    /**
     * Reports the bank's idle state with no payload, like the other bank state builders up to
     * bankFailureWithoutSelectable.
     */
    open fun bankIdle() = AnalyticsEventFactory.createEvent(EventNames.bankIdle)
    open fun bankFailure() = AnalyticsEventFactory.createEvent(EventNames.bankFailure)
    /**
     * The WithoutSelectable variants get their own event names instead of a flag in the payload.
     */
    open fun bankFailureWithoutSelectable() = AnalyticsEventFactory.createEvent(EventNames.bankFailureWithoutSelectable)
    /**
     * The rejection reason goes under the reason key; bankRejectedWithoutSelectable builds the
     * same payload under its own name.
     */
    open fun bankRejected(reason: String) = AnalyticsEventFactory.createEvent(EventNames.bankRejected, JsonHash().putString(EventKeys.reason, reason))
    open fun bankRejectedWithoutSelectable(reason: String) = AnalyticsEventFactory.createEvent(EventNames.bankRejectedWithoutSelectable, JsonHash().putString(EventKeys.reason, reason))
    /**
     * These bank builders each send a bare name with no payload.
     */
    open fun eventBankSelected() = AnalyticsEventFactory.createEvent(EventNames.eventBankSelected)
    open fun eventBankDisabled() = AnalyticsEventFactory.createEvent(EventNames.eventBankDisabled)
    open fun eventBankCleared() = AnalyticsEventFactory.createEvent(EventNames.eventBankCleared)
    open fun eventBankNotFound() = AnalyticsEventFactory.createEvent(EventNames.eventBankNotFound)
    open fun eventBankUnsupported() = AnalyticsEventFactory.createEvent(EventNames.eventBankUnsupported)
    open fun eventBankRetry() = AnalyticsEventFactory.createEvent(EventNames.eventBankRetry)
}
