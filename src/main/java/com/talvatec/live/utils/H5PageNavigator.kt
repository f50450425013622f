/*
 * Opens server-hosted web pages in HtmlContentActivity, passing a title and a URL that carries the
 * cached login token. open first checks the token. If the token is blank it shows a toast and
 * returns false. Otherwise it asks the cache manager for the API config and starts the activity
 * from that callback. buildUrl joins the config's base URL, the mapped page path and the encoded
 * token. titleForUrl works the other way, mapping a URL's last path segment back to a page title.
 */
package com.talvatec.live.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.StringRes

import com.talvatec.live.R
import com.talvatec.live.activity.home.HtmlContentActivity
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.ApiConfig
import com.talvatec.live.util.ToastUtil

import java.util.Locale

/**
 * H5 页面导航助手（统一）
 *
 * 打开 H5 页的入口：
 * - 签到页     -> open(context, Page.CHECKIN)
 * - 金币记录页 -> open(context, Page.POINTS)
 * - 用户信息页 -> open(context, Page.USER_INFO)
 *
 * 都会统一带上 `?kk=<token>` 鉴权，并在找不到 token 时给出 Toast。
 */
object H5PageNavigator {

    private const val TAG = "H5PageNavigator"

    /**
     * 后端约定的 H5 页面枚举。
     */
    enum class Page(val path: String, @StringRes val titleRes: Int) {
        /**
         * path is passed to ApiConfig.getH5PagePath and is also what titleForUrl matches against.
         * titleRes becomes the activity title.
         */
        CHECKIN("Checkin", R.string.h5_title_checkin),
        POINTS("Points", R.string.h5_title_points),
        USER_INFO("UserInfo", R.string.h5_title_user_info),
        DELETE_ACCOUNT("DeleteAccount", R.string.h5_title_delete_account),
    }

    /** 打开 H5 页（内部统一鉴权 + 拉取 apiConfig）。 */
    fun open(context: Context, page: Page): Boolean {
        val cacheManager = AppCacheManager.getInstance(context)
        // Surrounding whitespace is dropped, so a token made only of spaces counts as missing.
        val token = cacheManager.token.trim()
        if (token.isEmpty()) {
            ToastUtil.info(context, context.getString(R.string.h5_login_required))
            return false
        }
        // 获取 apiConfig 后再拼 URL 并跳转
        cacheManager.fetchApiConfig("") { apiConfig ->
            val intent = Intent(context, HtmlContentActivity::class.java).apply {
                putExtra("extra_title", context.getString(page.titleRes))
                putExtra("extra_url", buildUrl(apiConfig, page, token))
                // Starting an activity from a non-Activity context, such as the application
                // context, requires a new task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // True means only that a token was found. The activity starts when fetchApiConfig calls
        // the callback, which may be after this method returns.
        return true
    }

    /** 拼 H5 页面 URL：基地址 + 页面路径 + `?kk=<token>`。 */
    fun buildUrl(apiConfig: ApiConfig, page: Page, token: String): String {
        // Trailing slashes are removed so the base and path do not double up. For example, a base
        // of "api/" becomes "api" before the path is appended.
        val base = apiConfig.baseUrl.trimEnd('/')
        // Uri.encode escapes characters such as &, = and + so the whole token stays a single kk
        // query value.
        return base + apiConfig.getH5PagePath(page.path) + "?kk=" + Uri.encode(token.trim())
    }

    // ===== 便捷方法 =====

    fun openCheckIn(context: Context): Boolean = open(context, Page.CHECKIN)

    fun openPoints(context: Context): Boolean = open(context, Page.POINTS)

    fun openUserInfo(context: Context): Boolean = open(context, Page.USER_INFO)

    /** 根据 URL 末段识别页面名（小写比较），识别不到返回 null。 */
    fun titleForUrl(context: Context, url: String?): String? {
        if (url.isNullOrBlank()) return null
        // For example, ".../h5/Points?kk=abc" gives "points", which matches POINTS. A URL ending
        // in "/" gives an empty name, so the result is null.
        val name = url.substringBefore('?').substringAfterLast('/').lowercase(Locale.ROOT)
        return when (name) {
            Page.CHECKIN.path.lowercase(Locale.ROOT) -> context.getString(Page.CHECKIN.titleRes)
            Page.POINTS.path.lowercase(Locale.ROOT) -> context.getString(Page.POINTS.titleRes)
            Page.USER_INFO.path.lowercase(Locale.ROOT) -> context.getString(Page.USER_INFO.titleRes)
            Page.DELETE_ACCOUNT.path.lowercase(Locale.ROOT) -> context.getString(Page.DELETE_ACCOUNT.titleRes)
            else -> null
        }
    }
}
