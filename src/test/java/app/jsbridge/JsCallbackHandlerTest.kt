/*
 * Runs JsCallbackHandler against a real Activity and a WebView set as Config's webView, and reads
 * the page's side from Robolectric's record of the last evaluated script. A request names the
 * page's callback in callbackFn, and the handler calls that function with a JSON object whose data
 * field holds the answer. The tests cover a normal answer (also tracked and reported), a timeout
 * that wins over a later answer, an error with an empty body, and a callback name that is not a
 * plain function path.
 */
package app.jsbridge

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import app.core.EventTracker
import app.core.RequestParams
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** A page's JS call answered through JsCallbackHandler into the page's WebView. */
@RunWith(RobolectricTestRunner::class)
class JsCallbackHandlerTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val web = WebView(activity).also {
        activity.setContentView(it)
        // The handler's constructor receives no WebView; the view is reached through this Config
        // singleton.
        Config.getInstance(activity).webView = it
    }

    private fun call(callbackFn: String) =
        RequestParams(1).apply { putString("callbackFn", callbackFn); putInt("networktype", 1) }

    /** What the page's callback got, or null when no script ran. */
    private fun pageGot(): JSONObject? {
        // Idles first, because the script is evaluated on the main looper.
        looper.idle()
        val js = shadowOf(web).lastEvaluatedJavascript ?: return null
        // The script must be exactly one call of page.onLogin; on failure, the assertion message
        // shows the script.
        assertTrue(js, js.startsWith("page.onLogin(") && js.endsWith(")"))
        return JSONObject(js.removePrefix("page.onLogin(").removeSuffix(")"))
    }

    @Test
    fun anAnswerReachesThePagesCallbackAndIsTrackedAndReported() {
        val request = call("page.onLogin")
        val handler = JsCallbackHandler(activity, 5000, request)
        handler.startTimeout()
        handler.onResponse(200, emptyMap(), "ok")
        val got = pageGot()!!
        assertEquals("ok", got.getString("data"))
        // networktype was put as the int 1 and is checked as its string form.
        assertEquals("1", got.getString("networktype"))
        assertTrue(EventTracker.getInstance(activity).events.contains(request))
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s for the ResultReporter log, because it is not written by the time
        // the main looper idles.
        while (ShadowLog.getLogsForTag("ResultReporter").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(JSONObject(ShadowLog.getLogsForTag("ResultReporter").single().msg).getJSONObject("event").has("endtime"))
        // Moving past the 5 s timeout shows that the timeout does not replace an answer already
        // sent.
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals("ok", pageGot()!!.getString("data"))
    }

    @Test
    fun withoutAnAnswerThePageGetsTheTimeoutOnceAndALateAnswerIsDropped() {
        val handler = JsCallbackHandler(activity, 5000, call("page.onLogin"))
        handler.startTimeout()
        // Exactly the 5000 ms given to the constructor, so the timeout fires at this point.
        looper.idleFor(Duration.ofSeconds(5))
        val timeout = JSONObject(pageGot()!!.getString("data"))
        assertEquals("200025", timeout.getString("code"))
        assertEquals("登录超时", timeout.getString("msg"))
        handler.onResponse(200, null, "late")
        // The late answer produced no new script, so the last script is still the timeout.
        assertEquals("200025", JSONObject(pageGot()!!.getString("data")).getString("code"))
    }

    @Test
    fun anErrorWithoutTextReachesThePageAsANetworkError() {
        // There is no startTimeout call here, so only the response can produce a script. Status
        // 500 with an empty body must become code "500" with the network error text.
        JsCallbackHandler(activity, 5000, call("page.onLogin")).onResponse(500, null, "")
        val error = JSONObject(pageGot()!!.getString("data"))
        assertEquals("500", error.getString("code"))
        assertEquals("网络异常", error.getString("msg"))
    }

    @Test
    fun aCallbackNameThatIsNoFunctionPathRunsNoScript() {
        // The name holds a call and a second statement, so no script may run. The refusal is
        // recorded as one exception in the request's trace.
        val request = call("page.onLogin(1);steal")
        JsCallbackHandler(activity, 5000, request).onResponse(200, null, "ok")
        assertNull(pageGot())
        assertEquals(1, request.trace.exceptions.size)
    }
}
