package unnamed

/** An auth backend's answer, as [AuthErrorChecker] reads it. */
sealed class AuthResponse {
    /** A failed answer: the HTTP code, the backend's error name and its description. */
    data class Error(val code: Int, val error: String?, val description: String?) : AuthResponse()
}
