// Stand-in for RuStore's app update SDK (ru.rustore.sdk.appupdate.model.AppUpdateOptions): how an
// update flow runs. The code only names the type.
package ru.rustore.sdk.appupdate.model

class AppUpdateOptions
