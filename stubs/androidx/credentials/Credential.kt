// Stand-in for androidx.credentials' Credential (the credentials AAR is served, not yet in the build): the base type of a
// credential handed back by a provider; no caller reads its members.
package androidx.credentials

abstract class Credential
