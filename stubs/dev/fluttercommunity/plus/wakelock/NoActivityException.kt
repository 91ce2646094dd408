// Stand-in for the wakelock_plus Flutter plugin's NoActivityException (third-party, not served): what the
// plugin's wake-lock controller throws when no activity is attached.
package dev.fluttercommunity.plus.wakelock

class NoActivityException : Exception("no activity is attached")
