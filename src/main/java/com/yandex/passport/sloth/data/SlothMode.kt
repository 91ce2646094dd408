package com.yandex.passport.sloth.data

/** What the web sign-in page is opened for; each scenario has one. */
enum class SlothMode {
    Login,
    Relogin,
    Phonish,
    Turbo,
    Registration,
    Bear,
    AuthQr,
    AuthQrWithoutQr,
    AuthQrWithoutQrSlider,
    AuthSdk,
    WebUrlPush,
    PhoneConfirm,
    Upgrade,
    UserMenu,
    PayUrl,
    ManagingPlusDevices,
    AccountDeleteForever,
}
