/*
 * Retrofit callback that turns the code response into an image inside the owning PersonCodeDialog.
 * A successful body with code 0 has its data stored as the dialog's base64 text, which the share
 * button later checks, then decoded and loaded by Glide into the dialog's imgCode.
 */
package com.talvatec.live.activity.mine

import android.util.Base64
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.network.apiJModel
import com.talvatec.live.util.PxHelper
import com.talvatec.live.util.ToastUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonCodeCallback(private val dialog: PersonCodeDialog) : Callback<apiJModel> {
    override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
        if (response.isSuccessful && response.body() != null) {
            val jModel = response.body()!!
            // A non-zero code means the server rejected the request, so its message is toasted and
            // neither base64 nor the image changes.
            if (jModel.code != 0) {
                ToastUtil.info(dialog.applicationContext, jModel.message)
                return
            }
            // This is stored before decoding, so the share check sees the string even if decoding
            // or loading later fails.
            dialog.base64 = jModel.data.toString()
            try {
                val decodedBytes = Base64.decode(dialog.base64, Base64.DEFAULT)
                // Caching is switched off for this in-memory byte array, and the target size is
                // 600 by 900 dp converted to pixels.
                Glide.with(dialog.applicationContext)
                    .load(decodedBytes)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .override(
                        PxHelper.dpToPx(dialog.applicationContext, 600),
                        PxHelper.dpToPx(dialog.applicationContext, 900)
                    )
                    .into(dialog.imgCode)
            } catch (e: Exception) {
            }
        }
    }

    override fun onFailure(call: Call<apiJModel>, t: Throwable) {
        // When the throwable has no message, its toString text is shown instead.
        ToastUtil.info(dialog.applicationContext, t.message ?: t.toString())
    }
}
