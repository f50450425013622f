/*
 * Listens to IM group events and reacts only to those for the group passed in. Dismissal and
 * member changes are reported through the activity's showEvent, and dismissal also closes the
 * activity. Custom REST data arrives as UTF-8 JSON with an integer Type and a nested Data JSON
 * string. Type selects one of several actions: a check-in prompt, a red-packet dialog, ending the
 * check-in, a questionnaire dialog, or a task claim sent to the server. UI work is posted with
 * runOnUiThread, and the check-in branch writes the activity's check-in fields and dialog flag,
 * which the rest of the activity also reads.
 */
package com.talvatec.live.activity.live

import android.annotation.SuppressLint
import android.view.View

import com.talvatec.live.R
import com.talvatec.live.model.AppResponse
import com.talvatec.live.network.ApiClient
import com.talvatec.live.utils.CheckInDialog
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AudienceGroupListener(
    private val groupId: String,
    private val activity: AudienceActivity
) : V2TIMGroupListener() {

    override fun onGroupDismissed(groupID: String?, info: V2TIMGroupMemberInfo?) {
        // Every callback first compares against the constructor's groupId, so events for any other
        // group ID, or a null one, are ignored.
        if (groupID != groupId) return
        val username = info?.userID ?: "unknown"
        activity.showEvent("群解散，操作者: $username")
        // finish is posted to the UI thread, while showEvent is called directly from this
        // callback.
        activity.runOnUiThread {
            activity.finish() // 如果群解散，则关闭当前页面
        }
    }

    override fun onMemberEnter(groupID: String?, memberList: List<V2TIMGroupMemberInfo>?) {
        if (groupID != groupId) return
        memberList?.forEach { member ->
            activity.showEvent("进群: ${member.userID}")
        }
    }

    /**
     * Writes one event line per kicked member, each naming the same operator, or "unknown" when
     * opUser is null.
     */
    override fun onMemberKicked(groupID: String?, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>?) {
        if (groupID != groupId) return
        memberList?.forEach { member ->
            val username = member.userID
            val opUsername = opUser?.userID ?: "unknown"
            activity.showEvent("被踢: $username by $opUsername")
        }
    }

    override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) {
        if (groupID != groupId) return
        activity.showEvent("离群: ${member?.userID}")
    }

    @SuppressLint("LongLogTag")
    override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) {
        if (groupID != groupId) return
        // A null payload is dropped without any event.
        customData ?: return
        val customDataStr = String(customData, Charsets.UTF_8)

        try {
            val customDataObj = JSONObject(customDataStr)
            // A missing Type defaults to 0, which is the end-check-in branch, so a payload without
            // Type ends the check-in. A missing Data becomes "{}", so every lookup below falls
            // back to its default.
            val messageType = customDataObj.optInt("Type", 0)
            val data = customDataObj.optString("Data", "{}")
            // If Data is not valid JSON, a JSONException is thrown and the catch at the end drops
            // the whole payload.
            val dataObj = JSONObject(data)

            when (messageType) {
                // Check-in push: shows the check-in button, stores the ID and the duration
                // (Minutes defaults to 1), and marks that the server has an active check-in.
                1 -> {
                    val checkId = dataObj.optInt("CheckID", 0)
                    val minutes = dataObj.optInt("Minutes", 1)
                    activity.runOnUiThread {
                        activity.findViewById<View>(R.id.btn_check_in)?.apply {
                            visibility = View.VISIBLE
                        }

                        // 保存当前签到码和服务器状态
                        activity.currentCheckInId = checkId
                        activity.currentCheckInMinutes = minutes
                        activity.hasActiveCheckInFromServer = true

                        // Only one dialog at a time. If one is already showing, the new ID and
                        // minutes are still stored but no second dialog opens.
                        if (!activity.isCheckInDialogShowing) {

                            // When btnCheckIn is null, the fields above stay updated but no dialog
                            // is created.
                            val btnCheckIn = activity.btnCheckIn ?: return@runOnUiThread
                            activity.mCheckInDialog = CheckInDialog(
                                activity,
                                checkId,
                                minutes,
                                btnCheckIn
                            )
                            // Clearing the flag on dismiss lets the next check-in push open a
                            // dialog again.
                            activity.mCheckInDialog!!.setOnDismissListener {
                                activity.isCheckInDialogShowing = false
                            }
                            activity.mCheckInDialog!!.show()
                            activity.isCheckInDialogShowing = true
                        }
                    }
                }
                // Types 2, 3 and 4 are handled the same way: set the shared haveRed flag and open
                // the red-packet dialog for RedID in the current room. RedID defaults to 0.
                2 -> { // 红包
                    val redID = dataObj.optInt("RedID", 0)
                    activity.runOnUiThread {
                        AudienceActivity.haveRed = true
                        activity.showRedPacketDialog(redID, activity.roomId!!)
                    }
                }
                3 -> {
                    val redID = dataObj.optInt("RedID", 0)
                    activity.runOnUiThread {
                        AudienceActivity.haveRed = true
                        activity.showRedPacketDialog(redID, activity.roomId!!)
                    }
                }
                4 -> {
                    val redID = dataObj.optInt("RedID", 0)
                    activity.runOnUiThread {
                        AudienceActivity.haveRed = true
                        activity.showRedPacketDialog(redID, activity.roomId!!)
                    }
                }

                0 -> {
                    activity.runOnUiThread {
                        activity.endCheckInActivity()
                    }
                }
                6 -> {
                    // Handle questionnaire push message
                    val id = dataObj.optInt("id", 0)
                    // A missing or non-positive id opens no dialog.
                    if (id > 0) {
                        activity.runOnUiThread {
                            // 显示问卷详情对话框
                            activity.showQuestionnaireDetailDialog(id)
                        }
                    }
                }

                // Task push: claims taskID with the server, using the cached token as a Bearer
                // header. A missing taskID is still sent, as 0. Only a successful HTTP call whose
                // body has code 0, with type 1 in the pushed Data, hands the payload on to
                // mLiveTaskListener.
                9 -> {
                    val taskID = dataObj.optInt("taskID", 0)
                    val service = ApiClient.apiService
                    service.AddUserTask("Bearer ${activity.cache.token}", taskID)
                        .enqueue(object : Callback<AppResponse> {
                            override fun onResponse(
                                call: Call<AppResponse>,
                                response: Response<AppResponse>
                            ) {
                                if (response.isSuccessful && response.body() != null) {
                                    val appResponse = response.body()!!
                                    if (appResponse.code == 0) {
                                        // 任务领取成功，触发任务相关回调
                                        val type = dataObj.optInt("type", 0)
                                        if (type == 1) {
                                            // The listener gets the full received bytes, Type/Data
                                            // envelope included, not just Data.
                                            activity.mLiveTaskListener?.handleTaskMessage(customData)
                                        }
                                    }
                                }
                            }

                            // Network failures are not retried and are not shown to the user.
                            override fun onFailure(call: Call<AppResponse>, t: Throwable) {
                            }
                        })
                }
            }
        } catch (e: JSONException) {
        }
    }
}
