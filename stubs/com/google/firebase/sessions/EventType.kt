// Stand-in for Firebase Sessions' EventType (outside SDK, not served): the type SessionEvent carries; no caller reads a value.
package com.google.firebase.sessions

enum class EventType
