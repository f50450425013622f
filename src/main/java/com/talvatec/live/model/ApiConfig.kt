package com.talvatec.live.model

import com.talvatec.live.R
import com.talvatec.live.base.MyApplication
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped config; every String getter returns a non-null value, substituting a default when
 * the field is null.
 */
class ApiConfig {
    private companion object {
        const val DEFAULT_PRIVACY_POLICY_URL = "http://agreement.liveapp.example/privacy-policy-jc.html"

        const val DEFAULT_USER_AGREEMENT_URL = "http://agreement.liveapp.example/user-agreement-jc.html"

        const val DEFAULT_POINTS_USER_RIGHTS_RULES_URL = "http://agreement.liveapp.example/points_user_rights_rules-jc.html"

        const val DEFAULT_PRIVACY_INFO_LIST_URL = "http://agreement.liveapp.example/privacy_info_list-jc.html"

        const val DEFAULT_SDK_SHARING_LIST_URL = "http://agreement.liveapp.example/sdk_sharing_list-jc.html"
    }

    private var baseUrl: String? = null
    private var portal: String? = null
    private var homeUrl: String? = null
    private var icp: String? = null
    private var lastVersion: String? = null
    private var updatePrompt: String? = null
    private var splashUrl: String? = null

    @SerializedName("h5Url")
    private var h5Url: String? = null

    private var privacyPolicy: String? = null

    private var userAgreement: String? = null

    /**
     * Either JSON key fills this field, e.g. "pointsUserRightsRules" or
     * "pointsUserRightsRulesUrl".
     */
    @SerializedName(value = "pointsUserRightsRules", alternate = ["pointsUserRightsRulesUrl"])
    private var pointsUserRightsRules: String? = null

    @SerializedName(value = "privacyInfoList", alternate = ["privacyInfoListUrl"])
    private var privacyInfoList: String? = null

    @SerializedName(value = "sdkSharingList", alternate = ["sdkSharingListUrl"])
    private var sdkSharingList: String? = null

    /**
     * Only null falls back to the built-in host; an empty string is returned as is.
     */
    fun getBaseUrl(): String = baseUrl ?: "https://appapi.liveapp.example/"

    fun setBaseUrl(baseUrl: String?) {
        this.baseUrl = baseUrl
    }

    fun getPortal(): String = portal ?: "http://applink.linkhost.example/applink.html"

    fun setPortal(portal: String?) {
        this.portal = portal
    }

    fun getHomeUrl(): String = homeUrl ?: ""

    fun setHomeUrl(homeUrl: String?) {
        this.homeUrl = homeUrl
    }

    fun getIcp(): String = icp ?: ""

    fun setIcp(icp: String?) {
        this.icp = icp
    }

    fun getLastVersion(): String = lastVersion ?: ""

    fun setLastVersion(lastVersion: String?) {
        this.lastVersion = lastVersion
    }

    fun getUpdatePrompt(): String {
        return updatePrompt ?: "优化体验，修复已知问题"
    }

    fun setUpdatePrompt(updatePrompt: String?) {
        this.updatePrompt = updatePrompt
    }

    fun getSplashUrl(): String = splashUrl ?: ""

    fun setSplashUrl(splashUrl: String?) {
        this.splashUrl = splashUrl
    }

    fun getH5Url(): String = h5Url ?: ""

    fun setH5Url(h5Url: String?) {
        this.h5Url = h5Url
    }

    // Finds the configured path whose last segment matches the page name; otherwise
    // builds one from the directory of the last configured path, or falls back to /H5/
    fun getH5PagePath(pageName: String): String {
        val targetPage = pageName.trim()
        if (targetPage.isEmpty()) return ""

        val configuredPaths = getH5Url()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        // Matching ignores case but returns the configured spelling, e.g. page "LIST.html" against
        // "/H5/b/list.html" returns "/H5/b/list.html".
        configuredPaths.firstOrNull { path ->
            path.substringAfterLast('/').equals(targetPage, ignoreCase = true)
        }?.let { return it }

        val latestPath = configuredPaths.lastOrNull().orEmpty()
        // A last path with no slash, or only a leading one such as "/home.html", yields an empty
        // directory and so the /H5/ fallback; "/H5/b/list.html" with page "detail.html" gives
        // "/H5/b/detail.html".
        val directoryPath = latestPath.substringBeforeLast('/', "")
        return if (directoryPath.isNotEmpty()) {
            "$directoryPath/$targetPage"
        } else {
            "/H5/$targetPage"
        }
    }

    private var hideMall: Boolean? = null

    fun getHideMall(): Boolean? {
        // The first read stores true, so an absent flag hides the mall.
        if (hideMall == null) {
            hideMall = true
        }
        return hideMall
    }

    fun setHideMall(hideMall: Boolean) {
        this.hideMall = hideMall
    }

    private var hideMedical: Boolean? = null

    fun getHideMedical(): Boolean = hideMedical ?: false

    fun setHideMedical(hideMedical: Boolean?) {
        this.hideMedical = hideMedical
    }

    fun getPrivacyPolicy(): String {
        // Unlike the plain String getters, a blank value here also falls back to the default URL.
        val url = privacyPolicy?.takeIf { it.isNotBlank() } ?: DEFAULT_PRIVACY_POLICY_URL
        return url
    }

    fun setPrivacyPolicy(privacyPolicy: String?) {
        this.privacyPolicy = privacyPolicy
    }

    fun getUserAgreement(): String {
        val url = userAgreement?.takeIf { it.isNotBlank() } ?: DEFAULT_USER_AGREEMENT_URL
        return url
    }

    fun setUserAgreement(userAgreement: String?) {
        this.userAgreement = userAgreement
    }

    fun getPointsUserRightsRules(): String {
        val url = pointsUserRightsRules?.takeIf { it.isNotBlank() } ?: DEFAULT_POINTS_USER_RIGHTS_RULES_URL
        return url
    }

    fun setPointsUserRightsRules(pointsUserRightsRules: String?) {
        this.pointsUserRightsRules = pointsUserRightsRules
    }

    fun getPrivacyInfoList(): String {
        val url = privacyInfoList?.takeIf { it.isNotBlank() } ?: DEFAULT_PRIVACY_INFO_LIST_URL
        return url
    }

    fun setPrivacyInfoList(privacyInfoList: String?) {
        this.privacyInfoList = privacyInfoList
    }

    fun getSdkSharingList(): String {
        val url = sdkSharingList?.takeIf { it.isNotBlank() } ?: DEFAULT_SDK_SHARING_LIST_URL
        return url
    }

    fun setSdkSharingList(sdkSharingList: String?) {
        this.sdkSharingList = sdkSharingList
    }

    private var forceUpdate: Boolean? = null

    fun getForceUpdate(): Boolean = forceUpdate ?: false

    fun setForceUpdate(forceUpdate: Boolean?) {
        this.forceUpdate = forceUpdate
    }

    private var mustBinded: Boolean? = null

    /**
     * Defaults to true on first read; never null afterwards even though the return type allows it.
     */
    fun getMustBinded(): Boolean? {
        if (mustBinded == null) {
            mustBinded = true
        }
        return mustBinded
    }

    fun setMustBinded(mustBinded: Boolean) {
        this.mustBinded = mustBinded
    }

    private var needOpenID: Boolean? = null

    /**
     * Absent means true here, while needLocation and referral default to false.
     */
    fun getNeedOpenID(): Boolean {
        if (needOpenID == null) {
            needOpenID = true
        }
        return needOpenID!!
    }

    fun setNeedOpenID(needOpenID: Boolean) {
        this.needOpenID = needOpenID
    }

    private var needLocation: Boolean? = null

    fun getNeedLocation(): Boolean {
        if (needLocation == null) {
            needLocation = false
        }
        return needLocation!!
    }

    fun setNeedLocation(needLocation: Boolean) {
        this.needLocation = needLocation
    }

    private var allowScreenRecording: Boolean? = null

    fun getAllowScreenRecording(): Boolean = allowScreenRecording ?: false

    fun setAllowScreenRecording(allowScreenRecording: Boolean) {
        this.allowScreenRecording = allowScreenRecording
    }

    private var referral: Boolean? = null

    fun getReferral(): Boolean {
        if (referral == null) {
            referral = false
        }
        return referral!!
    }

    fun setReferral(referral: Boolean) {
        this.referral = referral
    }

    private var tencentSDK: TencentSDK? = null

    private var literature: String? = null

    fun getLiterature(): String = literature ?: ""

    fun setLiterature(literature: String?) {
        this.literature = literature
    }

    private var hideLive: Boolean? = null

    fun getHideLive(): Boolean {
        return false
    }

    fun setHideLive(hideLive: Boolean?) {
        this.hideLive = hideLive
    }

    class TencentSDK {
        @SerializedName("LiveSDKAppID")
        var liveSDKAppID: String = ""

        @SerializedName("AIDeskAppID")
        var aiDeskAppId: String = ""
    }

    // 获取腾讯SDK AppID，如果配置为空则使用默认值
    fun getLiveSDKAppID(): Int {
        if (tencentSDK != null) {
            val appIDStr = tencentSDK?.liveSDKAppID
            // A blank or non-numeric value, e.g. "abc", falls through to the string resource.
            if (appIDStr?.isNotBlank() == true) {
                appIDStr.toIntOrNull()?.let {
                    return it
                }
            }
        }
        // The resource must hold a decimal integer, otherwise toInt throws NumberFormatException.
        return MyApplication.instance.getString(R.string.livekit_app_id).toInt()
    }


    // 获取腾讯SDK AppID，如果配置为空则使用默认值
    fun getAIDeskAppID(): Int {
        if (tencentSDK != null) {
            val appIDStr = tencentSDK?.aiDeskAppId
            if (appIDStr?.isNotBlank() == true) {
                appIDStr.toIntOrNull()?.let {
                    return it
                }
            }
        }
        // Falls back to the same livekit_app_id resource as getLiveSDKAppID.
        return MyApplication.instance.getString(R.string.livekit_app_id).toInt()
    }
}
