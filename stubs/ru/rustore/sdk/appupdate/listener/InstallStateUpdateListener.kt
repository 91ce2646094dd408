// Stand-in for RuStore's app update SDK (ru.rustore.sdk.appupdate.listener.InstallStateUpdateListener):
// the listener an update manager registers. The code only names the type.
package ru.rustore.sdk.appupdate.listener

interface InstallStateUpdateListener
