/*
 * Checks the identifier providers against fake device services registered in Robolectric. One fake
 * is a ContentProvider that answers call("getOAID") with a code and an id. The other is a Binder
 * that answers interface-checked transactions. The content provider's reply code is set through a
 * companion field before it is registered, so one class can play both a working and a failing
 * service. The binder test runs the provider on a worker thread while pumping the main looper,
 * because the service connection is delivered there.
 */
package app.core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The makers' id services as a device offers them, read through the providers. */
@RunWith(RobolectricTestRunner::class)
class OaidProvidersTest {
    private val app = RuntimeEnvironment.getApplication()

    class NubiaIdentity : ContentProvider() {
        // Answers only the "getOAID" method, and any other method gets null. The bundle carries
        // the companion's code alongside a fixed id.
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? =
            if (method == "getOAID") Bundle().apply { putInt("code", code); putString("id", "nubia-oaid") } else null

        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        // Shared by every instance, so nubia() can pick the code before the provider is created.
        companion object { var code = 0 }
    }

    private fun nubia(code: Int): String {
        NubiaIdentity.code = code
        // Registers the fake under this authority, then reads the id through a fresh provider.
        Robolectric.setupContentProvider(NubiaIdentity::class.java, "cn.nubia.identity")
        return NubiaOaidProvider(app).oaid
    }

    @Test
    fun nubiaReadsTheOaidFromTheIdentityProvider() {
        assertEquals("nubia-oaid", nubia(0))
    }

    @Test
    fun nubiaGivesNothingWhenTheProviderReportsAnErrorOrIsMissing() {
        // Runs before any provider is registered, so this covers the missing-service case.
        assertEquals("", NubiaOaidProvider(app).oaid)
        // A nonzero code counts as failure even though the bundle still carries an id.
        assertEquals("", nubia(1))
    }

    @Test
    fun zuiReadsTheDeviceIdFromTheDeviceIdService() {
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Rejects a transaction whose interface token does not match this descriptor, as a
                // generated AIDL stub does.
                data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface")
                reply!!.writeNoException()
                // Only transaction code 1 returns the id; any other code gets an empty string.
                reply.writeString(if (code == 1) "zui-id" else "")
                return true
            }
        }
        val intent = Intent().setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService")
        // Makes bindService for this component connect to the local binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service)
        // Callers ask off the main thread: the provider waits for the connection, which comes on the main thread.
        val id = Executors.newSingleThreadExecutor().submit<String> { ZuiDeviceIdProvider(app).deviceId }
        // Idles the main looper repeatedly so the connection callback can run while the worker
        // thread waits.
        while (!id.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("zui-id", id.get(1, TimeUnit.SECONDS))
        // Exactly one unbound connection shows that the provider unbinds after reading.
        assertEquals("service released", 1, shadowOf(app).unboundServiceConnections.size)
    }
}
