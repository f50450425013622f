// Stand-in for the Tencent IM SDK (not served by any registry here): full profile of a user; a set field is what setSelfInfo changes.
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    String selfSignature;
    Integer gender, role, level, allowType;
    Long birthday;
    HashMap<String, byte[]> customInfo;

    public String getSelfSignature() { return selfSignature; }
    public int getGender() { return gender == null ? 0 : gender; }
    public int getRole() { return role == null ? 0 : role; }
    public int getLevel() { return level == null ? 0 : level; }
    public long getBirthday() { return birthday == null ? 0 : birthday; }
    public int getAllowType() { return allowType == null ? 1 : allowType; }
    public HashMap<String, byte[]> getCustomInfo() { return customInfo == null ? new HashMap<>() : customInfo; }

    public void setNickname(String v) { nickName = v; }
    public void setFaceUrl(String v) { faceUrl = v; }
    public void setSelfSignature(String v) { selfSignature = v; }
    public void setGender(int v) { gender = v; }
    public void setRole(int v) { role = v; }
    public void setLevel(int v) { level = v; }
    public void setBirthday(long v) { birthday = v; }
    public void setAllowType(int v) { allowType = v; }
    public void setCustomInfo(HashMap<String, byte[]> v) { customInfo = v; }

    /** Copies the fields set in {@code o} into this profile (customInfo keys are merged). */
    void merge(V2TIMUserFullInfo o) {
        if (o.nickName != null) nickName = o.nickName;
        if (o.faceUrl != null) faceUrl = o.faceUrl;
        if (o.selfSignature != null) selfSignature = o.selfSignature;
        if (o.gender != null) gender = o.gender;
        if (o.role != null) role = o.role;
        if (o.level != null) level = o.level;
        if (o.birthday != null) birthday = o.birthday;
        if (o.allowType != null) allowType = o.allowType;
        if (o.customInfo != null) {
            if (customInfo == null) customInfo = new HashMap<>();
            customInfo.putAll(o.customInfo);
        }
    }

    V2TIMUserFullInfo copy() {
        try {
            V2TIMUserFullInfo c = (V2TIMUserFullInfo) clone();
            if (customInfo != null) c.customInfo = new HashMap<>(customInfo);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
