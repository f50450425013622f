/*
 * Retrofit callback for an apiJModel request, used where the reply needs no follow-up, so neither
 * outcome reaches the caller.
 */
package com.talvatec.live.fragment.home

import com.talvatec.live.network.apiJModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 领取红包请求的回调，结果与失败均不做处理 */
class RedPacketCallback : Callback<apiJModel> {
    override fun onResponse(call: Call<apiJModel>, response: Response<apiJModel>) {
    }
    override fun onFailure(call: Call<apiJModel>, t: Throwable) {
    }
}
