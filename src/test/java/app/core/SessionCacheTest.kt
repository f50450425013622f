/*
 * Exercises SessionCache's static, key-based storage of bridge states and request parameters. An
 * entry can be read until it is removed, an unknown key returns null, and a null key returns new
 * parameters of type 0.
 */
package app.core

import app.jsbridge.BridgeState
import app.jsbridge.JsCallbackHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionCacheTest {
    @Test
    fun keepsEachPendingJsCallAndRequestByItsKeyUntilRemoved() {
        val request = RequestParams(2)
        val call = BridgeState(JsCallbackHandler(RuntimeEnvironment.getApplication(), 1000, request))
        SessionCache.putState("login-1", call)
        SessionCache.putCachedResponse("login-1", request)
        assertSame(call, SessionCache.getState("login-1"))
        assertSame(request, SessionCache.getCachedResponse("login-1"))
        // Removing the state alone is enough for isMissing to report the key, even though its
        // cached response was never removed.
        SessionCache.removeState("login-1")
        assertTrue(SessionCache.isMissing("login-1"))
        // an unknown key has nothing; no key at all gets fresh parameters
        assertNull(SessionCache.getCachedResponse("login-2"))
        assertEquals(0, SessionCache.getCachedResponse(null).type)
    }
}
