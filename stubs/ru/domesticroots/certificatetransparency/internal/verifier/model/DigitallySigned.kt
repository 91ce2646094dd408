// Stand-in for the certificate-transparency library's SCT signature (ru.domesticroots, not held); no caller reads a member.
package ru.domesticroots.certificatetransparency.internal.verifier.model

class DigitallySigned
