/*
 * Checks AppCacheManager's stored rules on the application's singleton. Consent survives
 * clearAllCache. isLogin is false for an empty token and true for a token with a future expiry. A
 * past expiry makes isTokenValid false.
 */
package com.talvatec.live.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The rules the start and every login rest on: consent, login state and token expiry. */
@RunWith(RobolectricTestRunner::class)
class AppCacheManagerTest {
    /**
     * A getter, so each use asks the singleton again. Stored values outlive a single test, so each
     * test sets what it relies on.
     */
    private val cache get() = AppCacheManager.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun consentIsRememberedAndOutlivesLogout() {
        cache.privacy = -1
        assertEquals(-1, cache.privacy)
        cache.setPrivacy(1)
        // Clearing everything on logout still leaves privacy at 1.
        cache.clearAllCache()
        assertEquals(1, cache.privacy)
    }

    @Test
    fun loginLastsUntilTheTokenExpiresOrTheUserLogsOut() {
        cache.setToken("")
        assertFalse(cache.isLogin)
        cache.setToken("t1")
        cache.setTokenExpire(Date(System.currentTimeMillis() + 60_000))
        assertTrue(cache.isLogin)
        // One millisecond in the past already counts as expired.
        cache.setTokenExpire(Date(System.currentTimeMillis() - 1))
        assertFalse(cache.isTokenValid)
        cache.setTokenExpire(Date(System.currentTimeMillis() + 60_000))
        // The expiry is made valid again, so isLogin turning false below comes from the clear and
        // not from the expiry.
        cache.clearAllCache()
        assertFalse(cache.isLogin)
        assertEquals("", cache.token)
    }
}
