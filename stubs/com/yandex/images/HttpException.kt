// Stand-in for the maker's image loading library (com.yandex.images), not in the tree: a picture
// load the server answered with a code other than success.
package com.yandex.images

import java.io.IOException

class HttpException(val code: Int) : IOException("HTTP $code")
