// Stand-in for the certificate-transparency library's logger (ru.domesticroots, not held): where the
// trust manager's results are logged.
package ru.domesticroots.certificatetransparency

interface CertTransparencyLogger
