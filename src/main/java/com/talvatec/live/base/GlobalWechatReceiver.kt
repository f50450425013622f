/*
 * Records a pending video claim when a transfer-done broadcast reports success, reading and
 * updating the candidate video id kept by AppCacheManager.
 */
package com.talvatec.live.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvatec.live.cache.AppCacheManager
import com.tencent.mm.opensdk.modelbase.BaseResp

class GlobalWechatReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The -999 default marks a missing extra, so only an explicit ERR_OK counts as success.
        val errCode = intent.getIntExtra("errCode", -999)
        val mock = intent.getBooleanExtra("mock", false)
        val appCacheManager = AppCacheManager.getInstance(context)
        val videoId = appCacheManager.getPendingCandidateVideoId()
        if (errCode == BaseResp.ErrCode.ERR_OK && !mock && !videoId.isNullOrEmpty()) {
            appCacheManager.addPendingClaimVideo(videoId)
        }
        // The candidate is cleared on every broadcast, success or not, so a later broadcast finds
        // it empty and cannot add the same video again.
        appCacheManager.setPendingCandidateVideoId("")
    }
}
