/*
 * Opens the AI customer-service chat. Every open overload reduces to openInternal with the
 * not-bound message. openInternal reads the cached user and API config, stops with a toast if no
 * shop is bound, then configures the shared AiDesk instance and logs in with the user's id,
 * signature, nickname and avatar. On success, the chat intent goes to a launcher lambda. The
 * Context overloads launch it with startActivity, and one overload lets the caller supply its own
 * launcher.
 */
package com.talvatec.live.util

import aidesk.AiDesk
import aideskcallback.AiDeskCallback
import aideskconfig.AiDeskIndustry
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager

object AiCustomerServiceHelper {
    fun open(fragment: Fragment) {
        open(fragment.requireContext());
    }

    fun open(activity: AppCompatActivity) {
        open(activity as Context);
    }

    /**
     * The caller decides how the chat intent is started instead of a plain startActivity.
     */
    fun open(activity: AppCompatActivity, startChat: (Intent) -> Unit) {
        openInternal(activity, activity.getString(R.string.not_binding_market_info), startChat);
    }

    fun open(context: Context) {
        openInternal(context, context.getString(R.string.not_binding_market_info), { intent ->
            context.startActivity(intent)
        });
    }

    private fun openInternal(context: Context, missingMarketMessage: String, startChat: (Intent) -> Unit) {
        val cacheManager = AppCacheManager.getInstance(context);
        // A shopID of 0 means no market is bound. The user gets a toast and the method returns
        // before any AiDesk call.
        if (cacheManager.user.shopID == 0) {
            ToastUtil.info(context, missingMarketMessage);
            return;
        }
        val appId = cacheManager.apiConfig.aiDeskAppID;
        val user = cacheManager.user;
        val aiDesk = AiDesk.getInstance();
        // The industry and options are set on the shared instance on every open, before login.
        aiDesk.setIndustry(AiDeskIndustry.finance);
        aiDesk.setFirstOption(true);
        aiDesk.setThirdOption(true);
        aiDesk.setFourthOption(true);
        aiDesk.setFifthOption(true);
        aiDesk.setSecondOption(true);
        aiDesk.login(
            context,
            appId,
            user.id.toString(),
            user.userSign,
            user.customerServiceNickName,
            user.avatar,
            object : AiDeskCallback() {
                override fun onError(code: Int, message: String) {
                    // Login failures are shown to the user as "code: message".
                    ToastUtil.info(context, "$code: $message")
                }

                override fun onSuccess() {
                    val intent = aiDesk.getCustomerServiceChatIntent(context)
                    startChat(intent)
                }
            }
        )
    }
}
