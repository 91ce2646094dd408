// Stand-in for the map SDK class com.yandex.runtime.auth.AuthRequiredError (the maker's renderer and services, not served anywhere).
// A plain stand-in: it keeps what it is handed and answers from it; it draws nothing and calls no service.
package com.yandex.runtime.auth;

import com.yandex.mapkit.geometry.Point;
import java.util.List;
import java.util.ArrayList;

public interface AuthRequiredError extends com.yandex.runtime.Error {}
