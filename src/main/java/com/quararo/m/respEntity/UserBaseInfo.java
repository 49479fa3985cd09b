/*
 * Holds a user's base profile, with plain setters and getters for each field. The fields cover
 * identity and login values, verification and binding flags, picture fields, several account
 * identifiers and profile fields such as nickname. Values are stored exactly as given: nothing is
 * parsed, checked or derived, and no field depends on another. Fields typed Object accept any
 * value, so readers must check for null and test the type before use. Fields typed int read 0 when
 * never set, and String fields read null.
 */
package com.quararo.m.respEntity;

public class UserBaseInfo {

    /**
     * A primitive int, so an object built without setId reads 0, which cannot be told apart from a
     * real id of 0.
     */
    private int id;
    /**
     * Declared as Object, like several fields below, so the setter accepts any value; code reading
     * it must check for null and test the runtime type before casting, and a wrong cast fails with
     * ClassCastException where it is read, not here.
     */
    private Object updateTime;
    private String openid;

    /**
     * These accessors come before the isPasswordSetting field they use, which Java allows because
     * field lookup does not depend on declaration order; the value reads 0 when never set.
     */
    public int getIsPasswordSetting() {
        return isPasswordSetting;
    }

    public void setIsPasswordSetting(int isPasswordSetting) {
        this.isPasswordSetting = isPasswordSetting;
    }

    private String username;
    /**
     * Only stored and returned as given; this class never computes or compares a hash itself.
     */
    private String passwordHash;
    private String passwordPayHash;
    /**
     * Typed Object like updateTime, so the same null and type checks apply when reading it.
     */
    private Object passwordResetToken;
    private Object authKey;
    private Object role;
    /**
     * An int with no value meanings defined in this class; an unset object reads 0.
     */
    private int status;
    private String mobile;
    private Object email;
    private String realname;
    private String idCard;
    private Object sex;
    private Object birthday;
    /**
     * The binding and verification flags are ints with no stated value meanings here; each reads 0
     * when never set, so a missing value looks the same as 0.
     */
    private int emailBindingStatus;
    private int mobileBindingStatus;
    /**
     * Holds the same kind of flag as real_verify_status in UserAccountInfo under another name; the
     * two classes are filled and read separately, and nothing here keeps them in step.
     */
    private int realVerifyStatus;
    private int cardBindingStatus;
    private String cardIdBase;
    /**
     * Held as an int, like lastLogintime below, so values outside the int range cannot be stored,
     * and a field that is never set reads 0.
     */
    private int createdAt;
    private Object updatedAt;
    private String createdIp;
    private int lastLogintime;
    /**
     * The four picture fields are independent strings, and setting one never fills the others.
     */
    private String litpic;
    private String bigPic;
    private String onPic;
    private String smallPic;
    /**
     * Held as a String while id is an int, so comparing the two needs an explicit conversion;
     * Integer.parseInt, for example, throws NumberFormatException on null or non-numeric text.
     */
    private String inviteUserId;
    /**
     * Like the other is-prefixed fields, this is an int, not a boolean, so under JavaBeans rules
     * getIsTouzi exposes a property named isTouzi.
     */
    private int isTouzi;
    private int isRecharge;
    private Object trustUsrCustId;
    private String moneymoremoreId;
    private String accountNumber;
    private int techSignStatus;
    private int userType;
    private Object loginAccountId;
    private Object organization;
    private int autoType;
    /**
     * These profile fields and wechatStatus are declared at the end of the field list while their
     * accessors come first in the class; this order has no effect on behaviour.
     */
    private String nickname;
    private String headimgurl;
    private int wechatStatus;
    private int isPasswordSetting;

    public int getWechatStatus() {
        return wechatStatus;
    }

    public void setWechatStatus(int wechatStatus) {
        this.wechatStatus = wechatStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public void setPasswordPayHash(String passwordPayHash) {
        this.passwordPayHash = passwordPayHash;
    }

    public void setPasswordResetToken(Object passwordResetToken) {
        this.passwordResetToken = passwordResetToken;
    }

    public void setAuthKey(Object authKey) {
        this.authKey = authKey;
    }

    public void setRole(Object role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public void setEmailBindingStatus(int emailBindingStatus) {
        this.emailBindingStatus = emailBindingStatus;
    }

    public void setMobileBindingStatus(int mobileBindingStatus) {
        this.mobileBindingStatus = mobileBindingStatus;
    }

    public void setRealVerifyStatus(int realVerifyStatus) {
        this.realVerifyStatus = realVerifyStatus;
    }

    public void setCardBindingStatus(int cardBindingStatus) {
        this.cardBindingStatus = cardBindingStatus;
    }

    public void setCardIdBase(String cardIdBase) {
        this.cardIdBase = cardIdBase;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedIp(String createdIp) {
        this.createdIp = createdIp;
    }

    public void setLastLogintime(int lastLogintime) {
        this.lastLogintime = lastLogintime;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setOnPic(String onPic) {
        this.onPic = onPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setIsTouzi(int isTouzi) {
        this.isTouzi = isTouzi;
    }

    public void setIsRecharge(int isRecharge) {
        this.isRecharge = isRecharge;
    }

    public void setTrustUsrCustId(Object trustUsrCustId) {
        this.trustUsrCustId = trustUsrCustId;
    }

    public void setMoneymoremoreId(String moneymoremoreId) {
        this.moneymoremoreId = moneymoremoreId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setTechSignStatus(int techSignStatus) {
        this.techSignStatus = techSignStatus;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setLoginAccountId(Object loginAccountId) {
        this.loginAccountId = loginAccountId;
    }

    public void setOrganization(Object organization) {
        this.organization = organization;
    }

    public void setAutoType(int autoType) {
        this.autoType = autoType;
    }

    /**
     * The getters return the stored value or reference directly, so Object fields come back uncast
     * and unchanged and may be null.
     */
    public int getId() {
        return id;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUsername() {
        return username;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public String getPasswordPayHash() {
        return passwordPayHash;
    }

    public Object getPasswordResetToken() {
        return passwordResetToken;
    }

    public Object getAuthKey() {
        return authKey;
    }

    public Object getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public Object getEmail() {
        return email;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdCard() {
        return idCard;
    }

    public Object getSex() {
        return sex;
    }

    public Object getBirthday() {
        return birthday;
    }

    public int getEmailBindingStatus() {
        return emailBindingStatus;
    }

    public int getMobileBindingStatus() {
        return mobileBindingStatus;
    }

    public int getRealVerifyStatus() {
        return realVerifyStatus;
    }

    public int getCardBindingStatus() {
        return cardBindingStatus;
    }

    public String getCardIdBase() {
        return cardIdBase;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedIp() {
        return createdIp;
    }

    public int getLastLogintime() {
        return lastLogintime;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getOnPic() {
        return onPic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public int getIsTouzi() {
        return isTouzi;
    }

    public int getIsRecharge() {
        return isRecharge;
    }

    public Object getTrustUsrCustId() {
        return trustUsrCustId;
    }

    public String getMoneymoremoreId() {
        return moneymoremoreId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getTechSignStatus() {
        return techSignStatus;
    }

    public int getUserType() {
        return userType;
    }

    public Object getLoginAccountId() {
        return loginAccountId;
    }

    public Object getOrganization() {
        return organization;
    }

    public int getAutoType() {
        return autoType;
    }
}
