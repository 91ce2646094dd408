// Stand-in for Firebase Sessions' DataCollectionState (outside SDK, not served): the constant its callers use.
package com.google.firebase.sessions

enum class DataCollectionState {
    COLLECTION_SDK_NOT_INSTALLED
}
