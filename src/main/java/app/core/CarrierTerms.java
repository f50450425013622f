/*
 * Holds fixed carrier service-term titles, their contact pages and the consent prompt texts in
 * three languages. Each per-language title array and contact array lists the same four carriers in
 * the same order. The same index therefore selects one carrier's title and its contact page. The
 * contact arrays differ only in the language query parameter of their last entry.
 */
package app.core;

public class CarrierTerms {

    /**
     * Simplified Chinese titles. Index i must stay aligned with index i of every other title and
     * contact array.
     */
    public static final String[] carrierTermsZhCn = {
            "中国移动认证服务条款",
            "中国电信天翼账号服务条款",
            "中国联通认证服务协议",
            "中国移动香港认证服务条款"};

    public static final String[] carrierTermsZhTw = {
            "中國移動認證服務條款",
            "中國電信天翼賬號服務條款",
            "中國聯通認證服務協議",
            "中國移動香港認證服務條款"};


    public static final String[] carrierTermsEn = {
            "China Mobile Authentication Service Term",
            "China Telecom Esurfing Account Service Terms",
            "China Unicom Certification Service Agreement",
            "Number Verification Service Agreement"};


    public static final String[] contactUrlsZhCn = {
            "https://wap.cmpassport.com/uni-access/contactQqt.html",
            "https://wap.cmpassport.com/uni-access/contactCt.html",
            "https://wap.cmpassport.com/uni-access/contactCu.html",
            "https://wap.cmpassport.com/uni-access/hkContactCm.html?language=SC"};

    public static final String[] contactUrlsZhTw={
            "https://wap.cmpassport.com/uni-access/contactQqt.html",
            "https://wap.cmpassport.com/uni-access/contactCt.html",
            "https://wap.cmpassport.com/uni-access/contactCu.html",
            "https://wap.cmpassport.com/uni-access/hkContactCm.html?language=TC"};

    public static final String[] contactUrlsEn={
            "https://wap.cmpassport.com/uni-access/contactQqt.html",
            "https://wap.cmpassport.com/uni-access/contactCt.html",
            "https://wap.cmpassport.com/uni-access/contactCu.html",
            "https://wap.cmpassport.com/uni-access/hkContactCm.html?language=EN"};

    /**
     * termLabels and consentPrompts are indexed by language: 0 for Simplified Chinese, 1 for
     * Traditional Chinese and 2 for English.
     */
    public static final String[] termLabels={
            "服务条款",
            "服務條款",
            "Service Term"};

    /**
     * Each prompt ends with a newline, so the terms list can be appended directly after it.
     */
    public static final String[] consentPrompts={
            "是否已经阅读并同意以下服务条款?\n",
            "是否已經閱讀並同意以下服務條款？\n",
            "Service Have you read and agreed to the following terms of service?\n"};


}
