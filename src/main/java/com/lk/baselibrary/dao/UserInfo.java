package com.lk.baselibrary.dao;

import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * The signed-in account (one row per openid). Its devices are the DEVICE_INFO rows with the same openid.
 */
public class UserInfo {
    private String openid;
    private String accesstoken;
    private String name;
    private String phone;
    private String avator;
    private String feedbackEmail;
    private int loginType;
    private String wxName;
    private int wxStatus;
    private int status;
    private int accountStatus;
    private String groupid;
    private boolean isAdmin;
    private List<DeviceInfo> devices;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public UserInfo(String openid, String accesstoken, String name, String phone, String avator, String feedbackEmail, int loginType, String wxName, int wxStatus, int status, int accountStatus, String groupid, boolean isAdmin) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.feedbackEmail = feedbackEmail;
        this.loginType = loginType;
        this.wxName = wxName;
        this.wxStatus = wxStatus;
        this.status = status;
        this.accountStatus = accountStatus;
        this.groupid = groupid;
        this.isAdmin = isAdmin;
    }

    public UserInfo() {
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccesstoken() {
        return this.accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvator() {
        return this.avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getFeedbackEmail() {
        return this.feedbackEmail;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getWxName() {
        return this.wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public int getWxStatus() {
        return this.wxStatus;
    }

    public void setWxStatus(int wxStatus) {
        this.wxStatus = wxStatus;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountStatus() {
        return this.accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public boolean getIsAdmin() {
        return this.isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DeviceInfo> getDevices() {
        if (devices == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceInfoDao targetDao = daoSession.getDeviceInfoDao();
            List<DeviceInfo> devicesNew = targetDao._queryUserInfo_Devices(openid);
            synchronized (this) {
                if (devices == null) {
                    devices = devicesNew;
                }
            }
        }
        return devices;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDevices() {
        devices = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "openid='" + openid + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", loginType=" + loginType +
                ", groupid='" + groupid + '\'' +
                ", isAdmin=" + isAdmin +
                '}';
    }
}
