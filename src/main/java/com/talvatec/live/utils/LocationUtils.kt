/*
 * Gets one longitude/latitude fix from the system LocationManager and turns coordinates into a
 * province, city and district with Geocoder. getCurrentLocation runs its guards in order: context,
 * permission, service and an enabled provider. Each failed guard reports an error and returns. It
 * then answers from the last known fix if there is one; otherwise it makes a live request and
 * races the first fix against a 12-second timeout on the main looper. A shared one-element flag
 * lets only the first of those two outcomes reach the callback. reverseGeocode is separate and
 * synchronous, and callers feed it coordinates from the callback.
 */
package com.talvatec.live.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import java.io.IOException
import java.util.Locale

/**
 * 定位工具类（Kotlin）
 * - Java 可直接调用 @JvmStatic 静态方法
 * - 不依赖第三方定位 SDK，仅使用系统 LocationManager
 */
object LocationUtils {

    /**
     * Success passes longitude first, while reverseGeocode takes latitude first, so callers must
     * swap the order when chaining the two.
     */
    interface LocationCallback {
        fun onLocationSuccess(longitude: Double, latitude: Double)
        fun onLocationError(msg: String?)
    }

    /**
     * Each field is trimmed and null becomes "", so readers never see null; for example Region(" A
     * ", null, "") holds "A", "" and "".
     */
    class Region(province: String?, city: String?, district: String?) {
        @JvmField val province: String = province?.trim().orEmpty()
        @JvmField val city: String = city?.trim().orEmpty()
        @JvmField val district: String = district?.trim().orEmpty()
    }

    /**
     * How long the live request may wait for a fix before the timeout path removes the listener
     * and reports "timeout".
     */
    private const val LOCATION_TIMEOUT_MS = 12_000L

    /**
     * 获取当前位置
     * @param context 建议传 Application/ServiceContext
     * @param locationCallback 回调（成功/失败）
     */
    @JvmStatic
    fun getCurrentLocation(context: Context?, locationCallback: LocationCallback) {
        if (context == null) {
            locationCallback.onLocationError("context is null")
            return
        }
        // Fails only when neither coarse nor fine location is granted; either one alone lets the
        // call continue.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            locationCallback.onLocationError("missing location permission")
            return
        }

        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (lm == null) {
            locationCallback.onLocationError("LocationManager unavailable")
            return
        }

        // Network is preferred over GPS when both are enabled; an exception from the enabled check
        // counts as no provider.
        val provider: String? = try {
            when {
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                lm.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                else -> null
            }
        } catch (_: Exception) {
            null
        }

        if (provider == null) {
            locationCallback.onLocationError("location provider disabled")
            return
        }

        // 先尝试 last known（更快返回）
        try {
            // A cached fix is returned at once, however old it is, and no live request is made.
            val last = lm.getLastKnownLocation(provider)
            if (last != null) {
                locationCallback.onLocationSuccess(last.longitude, last.latitude)
                return
            }
        } catch (se: SecurityException) {
            // A permission lost between the earlier check and this call is reported as missing
            // permission; any other exception falls through to the live request.
            locationCallback.onLocationError("missing location permission")
            return
        } catch (_: Exception) {
            // ignore
        }

        // 再做一次定位请求（单次）
        val mainHandler = Handler(Looper.getMainLooper())
        // A one-element array lets the listener and the timeout lambda share one mutable flag;
        // whichever sets it first owns the callback and the other returns.
        val finished = booleanArrayOf(false)

        // Declared lateinit because the timeout lambda below refers to the listener by name.
        lateinit var listener: LocationListener
        listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (finished[0]) return
                finished[0] = true
                try {
                    // Removing updates after the first fix turns the continuous request into a
                    // single one.
                    lm.removeUpdates(this)
                } catch (_: Exception) {
                    // ignore
                }
                locationCallback.onLocationSuccess(location.longitude, location.latitude)
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }

        // timeout
        mainHandler.postDelayed({
            // The timeout is never cancelled on success, so this check is what keeps a "timeout"
            // error from following a success 12 s later.
            if (finished[0]) return@postDelayed
            finished[0] = true
            try {
                lm.removeUpdates(listener)
            } catch (_: Exception) {
                // ignore
            }
            locationCallback.onLocationError("timeout")
        }, LOCATION_TIMEOUT_MS)

        try {
            // Zero interval and distance ask for the first fix as soon as possible; delivery on
            // the main looper puts the listener on the same thread as the timeout, so the flag is
            // only touched from that thread.
            lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        } catch (se: SecurityException) {
            // Marking finished makes the already-posted timeout do nothing, so a failed request is
            // reported once.
            finished[0] = true
            locationCallback.onLocationError("missing location permission")
        } catch (e: Exception) {
            finished[0] = true
            locationCallback.onLocationError(e.message ?: "location error")
        }
    }

    /**
     * 根据经纬度反解省/市/区（使用系统 Geocoder）
     */
    @Throws(IOException::class)
    @JvmStatic
    fun reverseGeocode(context: Context?, latitude: Double, longitude: Double): Region {
        // A null context gives an all-empty Region rather than an error; a Geocoder IOException
        // goes to the caller, declared through @Throws for Java callers.
        if (context == null) return Region("", "", "")
        val geocoder = Geocoder(context, Locale.getDefault())
        // Asks for at most one address in a blocking call, so callers should not run this on the
        // main thread.
        val list = geocoder.getFromLocation(latitude, longitude, 1)
        if (list.isNullOrEmpty()) return Region("", "", "")

        val addr = list[0]
        val province = safe(addr.adminArea)
        // Both city and district fall back to subAdminArea, so they can hold the same value: an
        // empty locality and subLocality with subAdminArea "X" give city "X" and district "X".
        val city = safe(addr.locality).ifEmpty { safe(addr.subAdminArea) }
        val district = safe(addr.subLocality).ifEmpty { safe(addr.subAdminArea) }
        return Region(province, city, district)
    }

    /**
     * Trimming before the null check makes whitespace-only fields count as empty, which triggers
     * the ifEmpty fallbacks above.
     */
    private fun safe(s: String?): String = s?.trim().orEmpty()
}
