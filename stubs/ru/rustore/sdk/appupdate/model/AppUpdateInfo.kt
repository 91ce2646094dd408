// Stand-in for RuStore's app update SDK (ru.rustore.sdk.appupdate.model.AppUpdateInfo): the store's
// answer about an update. The code only names the type.
package ru.rustore.sdk.appupdate.model

class AppUpdateInfo
