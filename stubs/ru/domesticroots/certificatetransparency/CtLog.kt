// Stand-in for the certificate-transparency library's log entry (ru.domesticroots, not held): a
// transparency log that a trust manager trusts or blocks.
package ru.domesticroots.certificatetransparency

class CtLog
