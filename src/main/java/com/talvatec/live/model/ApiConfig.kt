/*
 * Holds the app's remote configuration as Gson fills it from JSON. Each value is kept in a private
 * nullable field, and the public accessors supply a fallback when a key was absent. Document-link
 * accessors also treat a blank value as absent. Some boolean getters store their default in the
 * field on first read. getH5PagePath turns a page name into a path using the comma-separated h5Url
 * list. The two SDK app IDs are parsed from a nested object and fall back to a string resource
 * when missing or non-numeric.
 */
package com.talvatec.live.model

import com.talvatec.live.R
import com.talvatec.live.base.MyApplication
import com.google.gson.annotations.SerializedName

class ApiConfig {
    /**
     * Fallback links returned by the five document accessors when the server sends null or a blank
     * string for them.
     */
    private companion object {
        const val DEFAULT_PRIVACY_POLICY_URL = "http://agreement.liveapp.example/privacy-policy-jc.html"

        const val DEFAULT_USER_AGREEMENT_URL = "http://agreement.liveapp.example/user-agreement-jc.html"

        const val DEFAULT_POINTS_USER_RIGHTS_RULES_URL = "http://agreement.liveapp.example/points_user_rights_rules-jc.html"

        const val DEFAULT_PRIVACY_INFO_LIST_URL = "http://agreement.liveapp.example/privacy_info_list-jc.html"

        const val DEFAULT_SDK_SHARING_LIST_URL = "http://agreement.liveapp.example/sdk_sharing_list-jc.html"
    }

    /**
     * Gson writes these fields directly. Annotated fields take the named JSON key, and unannotated
     * ones such as portal use their field name. Any key missing from the JSON leaves its field
     * null.
     */
    @SerializedName("baseUrl") private var baseUrlValue: String? = null
    private var portal: String? = null
    @SerializedName("homeUrl") private var homeUrlValue: String? = null
    @SerializedName("icp") private var icpValue: String? = null
    @SerializedName("lastVersion") private var lastVersionValue: String? = null
    @SerializedName("updatePrompt") private var updatePromptValue: String? = null
    @SerializedName("splashUrl") private var splashUrlValue: String? = null

    @SerializedName("h5Url")
    private var h5Url: String? = null

    @SerializedName("privacyPolicy") private var privacyPolicyValue: String? = null

    @SerializedName("userAgreement") private var userAgreementValue: String? = null

    /**
     * The alternate names let Gson fill this field from either the plain key or the key ending in
     * Url. The same applies to the next two fields.
     */
    @SerializedName(value = "pointsUserRightsRules", alternate = ["pointsUserRightsRulesUrl"])
    private var pointsUserRightsRulesValue: String? = null

    @SerializedName(value = "privacyInfoList", alternate = ["privacyInfoListUrl"])
    private var privacyInfoListValue: String? = null

    @SerializedName(value = "sdkSharingList", alternate = ["sdkSharingListUrl"])
    private var sdkSharingListValue: String? = null

    /**
     * Never returns null, because a missing value yields the built-in base address. The setter
     * stores its argument unchanged.
     */
    var baseUrl: String get() = baseUrlValue ?: "https://appapi.liveapp.example/"

    set(baseUrl) {
        this.baseUrlValue = baseUrl
    }

    fun getPortal(): String = portal ?: "http://applink.linkhost.example/applink.html"

    fun setPortal(portal: String?) {
        this.portal = portal
    }

    /**
     * A missing value reads as an empty string, so callers check for emptiness rather than null.
     * icp, lastVersion, splashUrl, literature and h5Url behave the same way.
     */
    var homeUrl: String get() = homeUrlValue ?: ""

    set(homeUrl) {
        this.homeUrlValue = homeUrl
    }

    var icp: String get() = icpValue ?: ""

    set(icp) {
        this.icpValue = icp
    }

    var lastVersion: String get() = lastVersionValue ?: ""

    set(lastVersion) {
        this.lastVersionValue = lastVersion
    }

    var updatePrompt: String get() {
        return updatePromptValue ?: "优化体验，修复已知问题"
    }

    set(updatePrompt) {
        this.updatePromptValue = updatePrompt
    }

    var splashUrl: String get() = splashUrlValue ?: ""

    set(splashUrl) {
        this.splashUrlValue = splashUrl
    }

    fun getH5Url(): String = h5Url ?: ""

    fun setH5Url(h5Url: String?) {
        this.h5Url = h5Url
    }

    // Finds the configured path whose last segment matches the page name; otherwise
    // builds one from the directory of the last configured path, or falls back to /H5/
    fun getH5PagePath(pageName: String): String {
        // A blank page name returns an empty string at once, before the configured list is read.
        val targetPage = pageName.trim()
        if (targetPage.isEmpty()) return ""

        // Splits on commas, trims each piece and drops empty ones. For example, " /a/x.html,
        // ,/b/y.html" becomes ["/a/x.html", "/b/y.html"].
        val configuredPaths = getH5Url()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        // The first entry whose last segment equals the page name, ignoring case, is returned
        // exactly as configured. With the list above, "Y.HTML" returns "/b/y.html".
        configuredPaths.firstOrNull { path ->
            path.substringAfterLast('/').equals(targetPage, ignoreCase = true)
        }?.let { return it }

        // When nothing matches, the page is placed in the directory of the last entry, so "z.html"
        // gives "/b/z.html". If there is no last entry, or it has no slash, or its only slash is
        // the leading one, the directory is empty and the result is "/H5/z.html".
        val latestPath = configuredPaths.lastOrNull().orEmpty()
        val directoryPath = latestPath.substringBeforeLast('/', "")
        return if (directoryPath.isNotEmpty()) {
            "$directoryPath/$targetPage"
        } else {
            "/H5/$targetPage"
        }
    }

    @SerializedName("hideMall") private var hideMallValue: Boolean? = null

    /**
     * A missing value reads as true. That true is written back into the field, so later reads
     * return the stored value and no longer the default.
     */
    var hideMall: Boolean? get() {
        if (hideMallValue == null) {
            hideMallValue = true
        }
        return hideMallValue
    }

    set(hideMall) {
        this.hideMallValue = hideMall
    }

    @SerializedName("hideMedical") private var hideMedicalValue: Boolean? = null

    /**
     * Defaults to false without storing anything. hideLive and forceUpdate work the same way.
     */
    var hideMedical: Boolean get() = hideMedicalValue ?: false

    set(hideMedical) {
        this.hideMedicalValue = hideMedical
    }

    var privacyPolicy: String get() {
        // Both null and blank values fall back to the constant. A blank string passed to the
        // setter is stored, but reads still return the default.
        return privacyPolicyValue?.takeIf { it.isNotBlank() } ?: DEFAULT_PRIVACY_POLICY_URL
    }

    set(privacyPolicy) {
        this.privacyPolicyValue = privacyPolicy
    }

    var userAgreement: String get() {
        return userAgreementValue?.takeIf { it.isNotBlank() } ?: DEFAULT_USER_AGREEMENT_URL
    }

    set(userAgreement) {
        this.userAgreementValue = userAgreement
    }

    var pointsUserRightsRules: String get() {
        return pointsUserRightsRulesValue?.takeIf { it.isNotBlank() } ?: DEFAULT_POINTS_USER_RIGHTS_RULES_URL
    }

    set(pointsUserRightsRules) {
        this.pointsUserRightsRulesValue = pointsUserRightsRules
    }

    var privacyInfoList: String get() {
        return privacyInfoListValue?.takeIf { it.isNotBlank() } ?: DEFAULT_PRIVACY_INFO_LIST_URL
    }

    set(privacyInfoList) {
        this.privacyInfoListValue = privacyInfoList
    }

    var sdkSharingList: String get() {
        return sdkSharingListValue?.takeIf { it.isNotBlank() } ?: DEFAULT_SDK_SHARING_LIST_URL
    }

    set(sdkSharingList) {
        this.sdkSharingListValue = sdkSharingList
    }

    @SerializedName("forceUpdate") private var forceUpdateValue: Boolean? = null

    var forceUpdate: Boolean get() = forceUpdateValue ?: false

    set(forceUpdate) {
        this.forceUpdateValue = forceUpdate
    }

    @SerializedName("mustBinded") private var mustBindedValue: Boolean? = null

    /**
     * Like hideMall, a missing value becomes true and is stored on first read.
     */
    var mustBinded: Boolean? get() {
        if (mustBindedValue == null) {
            mustBindedValue = true
        }
        return mustBindedValue
    }

    set(mustBinded) {
        this.mustBindedValue = mustBinded
    }

    /**
     * Has no annotation, so Gson matches it to the JSON key "needOpenID". The getter stores true
     * when the value is missing, so the non-null assertion that follows cannot fail.
     */
    private var needOpenID: Boolean? = null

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

    /**
     * Stores false on first read when missing. getReferral does the same.
     */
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

    /**
     * Returns false when missing without storing it.
     */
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

    /**
     * Filled from a nested JSON object under the key "tencentSDK". It stays null when that key is
     * absent.
     */
    private var tencentSDK: TencentSDK? = null

    @SerializedName("literature") private var literatureValue: String? = null

    var literature: String get() = literatureValue ?: ""

    set(literature) {
        this.literatureValue = literature
    }

    @SerializedName("hideLive") private var hideLiveValue: Boolean? = null

    var hideLive: Boolean get() {
        return hideLiveValue ?: false
    }

    set(hideLive) {
        this.hideLiveValue = hideLive
    }

    /**
     * Both IDs start as empty strings, so an object whose keys are absent fails the blank check
     * and uses the resource fallback.
     */
    class TencentSDK {
        @SerializedName("LiveSDKAppID")
        var liveSDKAppID: String = ""

        @SerializedName("AIDeskAppID")
        var aiDeskAppId: String = ""
    }

    // 获取腾讯SDK AppID，如果配置为空则使用默认值
    fun getLiveSDKAppID(): Int {
        // A non-blank numeric value is returned, so "1400" gives 1400. A blank or non-numeric
        // value such as "abc" falls through to the string resource, whose toInt throws
        // NumberFormatException if that resource is not numeric.
        if (tencentSDK != null) {
            val appIDStr = tencentSDK?.liveSDKAppID
            if (appIDStr?.isNotBlank() == true) {
                appIDStr.toIntOrNull()?.let {
                    return it
                }
            }
        }
        return MyApplication.instance.getString(R.string.livekit_app_id).toInt()
    }


    // 获取腾讯SDK AppID，如果配置为空则使用默认值
    val aiDeskAppID: Int get() {
        // Parses aiDeskAppId in the same way. When that value is missing or invalid, it falls back
        // to the same livekit_app_id resource as getLiveSDKAppID.
        if (tencentSDK != null) {
            val appIDStr = tencentSDK?.aiDeskAppId
            if (appIDStr?.isNotBlank() == true) {
                appIDStr.toIntOrNull()?.let {
                    return it
                }
            }
        }
        return MyApplication.instance.getString(R.string.livekit_app_id).toInt()
    }
}
