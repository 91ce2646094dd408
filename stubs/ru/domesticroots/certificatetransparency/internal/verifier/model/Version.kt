// Stand-in for the certificate-transparency library's SCT version (ru.domesticroots, not held); no caller reads a member.
package ru.domesticroots.certificatetransparency.internal.verifier.model

class Version
