/*
 * Drives WifiChangeInterceptor through Robolectric's shadow ConnectivityManager. Each test feeds
 * in a PreLoginResult, plays the system's reply on the one registered network callback, and waits
 * on a latch for the outcome. When a switch is needed, the interceptor asks for mobile data and
 * passes the result, with the network it got, to the next step. Otherwise it goes on at once. The
 * tests cover a granted network, an unavailable one, a network reported twice, and giving the
 * request back afterwards.
 */
package app.core

import android.net.ConnectivityManager
import android.net.Network
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The carrier pre-login's network step: WifiChangeInterceptor, NetworkRequestCallback and WifiAvailableTask. */
@RunWith(RobolectricTestRunner::class)
class CarrierPreLoginTest {
    /** The next link of the chain: a carrier step that answers with success. */
    private class CarrierStep : ResultCallback {
        /**
         * The list is thread-safe because the interceptor calls this step from a worker thread
         * while the test thread reads it.
         */
        val seen = CopyOnWriteArrayList<PreLoginResult>()
        override fun onResult(token: PreLoginResult, error: CarrierStepHandler, requestParams: RequestParams) {
            seen += token
            // Answers with code 0 and content "token", which the tests check as the success
            // outcome.
            error.onSuccess(ResultData(0, "token"))
        }
    }

    /** The caller's handler: one outcome, waited for (the network step answers on a worker thread). */
    private class Outcome : CarrierStepHandler {
        val done = CountDownLatch(1)
        /**
         * Volatile, so values written on the worker thread are seen by the test thread once await
         * returns.
         */
        @Volatile var error: CarrierLoginError? = null
        @Volatile var result: ResultData? = null
        override fun onError(error: CarrierLoginError) { this.error = error; done.countDown() }
        override fun onSuccess(result: ResultData) { this.result = result; done.countDown() }
        /**
         * Fails after 5 seconds without an outcome instead of hanging the test.
         */
        fun await() = assertTrue("no outcome", done.await(5, TimeUnit.SECONDS))
    }

    private val step = CarrierStep()
    private val outcome = Outcome()
    private val interceptor = WifiChangeInterceptor().apply { setNext(step) }
    private val cm get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))

    @Before
    fun sdkInit() {
        // Creates the MobileNetworkRequester singleton with the application before any test runs
        // the interceptor.
        MobileNetworkRequester.getInstance(RuntimeEnvironment.getApplication())
    }

    /** The system's answer to the one pending request for mobile data. */
    private fun pendingRequest() = cm.networkCallbacks.single()

    /** The request is given back after the outcome, on the same worker thread. */
    private fun released(): Boolean {
        // Polls every 10 ms for up to 5 s, because the request is given back on the worker thread
        // after the outcome is delivered.
        val end = System.currentTimeMillis() + 5000
        while (cm.networkCallbacks.isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        return cm.networkCallbacks.isEmpty()
    }

    @Test
    fun onWifiThePreLoginSwitchesToMobileDataAndGoesOnOverIt() {
        val result = PreLoginResult(true)
        interceptor.onResult(result, outcome, RequestParams(1))
        // A shadow network with id 7. assertSame later checks that this exact object reached the
        // next step.
        val mobile: Network = ShadowNetwork.newInstance(7)
        pendingRequest().onAvailable(mobile)
        outcome.await()
        assertEquals("token", outcome.result!!.content)
        assertSame(mobile, step.seen.single().network)
        assertTrue("mobile data released", released())
    }

    @Test
    fun aLoginAlreadyPossibleGoesOnWithoutAskingForANetwork() {
        interceptor.onResult(PreLoginResult(false), outcome, RequestParams(1))
        // There is no await here: with no switch needed, the chain answers on the calling thread
        // before onResult returns.
        assertEquals(0, outcome.result!!.code)
        assertTrue(cm.networkCallbacks.isEmpty())
    }

    @Test
    fun withoutMobileDataTheCallerGetsTheSwitchErrorAndTheChainStops() {
        interceptor.onResult(PreLoginResult(true), outcome, RequestParams(1))
        pendingRequest().onUnavailable()
        outcome.await()
        // The step never ran, so this error comes from the interceptor itself.
        assertEquals(CarrierLoginError.NETWORK_SWITCH_FAILED, outcome.error!!.code)
        assertTrue(step.seen.isEmpty())
        assertTrue(released())
    }

    @Test
    fun aNetworkReportedTwiceResumesTheChainOnce() {
        interceptor.onResult(PreLoginResult(true), outcome, RequestParams(1))
        val callback = pendingRequest()
        callback.onAvailable(ShadowNetwork.newInstance(7))
        // A second, different network on the same callback must be ignored.
        callback.onAvailable(ShadowNetwork.newInstance(8))
        outcome.await()
        // Gives any stray second resumption 200 ms to show up before the calls to the step are
        // counted.
        Thread.sleep(200)
        assertEquals(1, step.seen.size)
        assertNull(outcome.error)
    }
}
