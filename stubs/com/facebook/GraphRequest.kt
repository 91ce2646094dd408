// Stand-ins for the Facebook Android SDK's GraphRequest callback, GraphResponse and FacebookRequestError
// (not served): only the members the callers use. Nothing sends a request through them.
package com.facebook

import org.json.JSONObject

class GraphRequest {
    fun interface Callback {
        fun onCompleted(response: GraphResponse)
    }
}

class GraphResponse(val error: FacebookRequestError?, val jsonObject: JSONObject?)

class FacebookRequestError
