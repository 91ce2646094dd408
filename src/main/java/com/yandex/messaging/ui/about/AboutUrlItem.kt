/*
 * Fixed list of external links on the About screen, each a URL resource paired with its title
 * resource.
 */
package com.yandex.messaging.ui.about

import unnamed.StringRes

internal enum class AboutUrlItem(val urlRes: Int, val titleRes: Int) {
    YandexApp(StringRes.yandexApplicationUrl, StringRes.yandexApplicationTitle),
    LicenseAgreement(StringRes.licenseAgreementUrl, StringRes.licenseAgreementTitle),
    PrivacyPolicy(StringRes.privacyPolicyUrl, StringRes.privacyPolicyTitle);
}
