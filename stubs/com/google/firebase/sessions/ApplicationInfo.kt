// Stand-in for Firebase Sessions' ApplicationInfo (outside SDK, not served): the type SessionEvent carries; no caller reads a member.
package com.google.firebase.sessions

class ApplicationInfo
