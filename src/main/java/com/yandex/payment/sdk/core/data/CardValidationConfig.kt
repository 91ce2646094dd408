package com.yandex.payment.sdk.core.data

/**
 * The card form's validation settings, which the card input factory takes and CardValidationMapper
 * turns into the form's validators. Its callers only pass it on and read nothing from it, so it
 * has no members: the form checks the card by the SDK's card rules.
 */
class CardValidationConfig
