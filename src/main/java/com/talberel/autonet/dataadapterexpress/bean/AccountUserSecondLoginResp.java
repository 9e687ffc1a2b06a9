/*
 * Holds the fields of a login response as public fields with plain getters and setters, plus two
 * nested holders for version details and unlock counters. Sensitive strings are kept as given, but
 * toString prints "***" for token, secretKey, secretVector and sipPassword when they are set, and
 * "null" otherwise. The list of service entries is rendered by listToString, and nested beans are
 * printed through their own toString. Objects are Serializable and can be filled either field by
 * field or through the all-arguments constructor.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming the class, so members looked up by name at
 * runtime still match.
 */
@Keep
public class AccountUserSecondLoginResp implements Serializable{
	public int code;
	public String desc;
	public int duration;
	public String token;
	public String userId;
	public String sipNum;
	/**
	 * The field name is spelled serviceAbilty; any name-based mapping must use that exact
	 * spelling.
	 */
	public List<String> serviceAbilty;
	public String emapUrl;
	/**
	 * The same two unlock values also exist inside DataBean; toString prints both copies
	 * independently.
	 */
	public String unlockRemainTime;
	public String unlockRemainTimes;
	public int tokenRate;
	public String secretKey;
	public String secretVector;
	public String reused;
	public String userLevel;
	public String personId;
	public String sipPassword;
	public int houseHolder;
	public boolean forceResetPassword;
	/**
	 * Boxed Long, so it can be absent and then prints as "null" rather than 0.
	 */
	public Long loginDateUtc;
	public VersionInfoBean versionInfo;
	/**
	 * Null unless set; toString then shows "data:null".
	 */
	public DataBean data;
	/**
	 * Leaves ints at 0, the boolean false and all references null until fields are assigned.
	 */
	public AccountUserSecondLoginResp() {
	}
	public int getCode() {
		return code;
	}
	public DataBean getData() {
		return data;
	}
	public String getDesc() {
		return desc;
	}
	public int getDuration() {
		return duration;
	}
	public String getEmapUrl() {
		return emapUrl;
	}
	/**
	 * Uses the get prefix rather than is for a boolean, so name-based property lookups see the
	 * property forceResetPassword through getForceResetPassword.
	 */
	public boolean getForceResetPassword() {
		return forceResetPassword;
	}
	public int getHouseHolder() {
		return houseHolder;
	}
	public Long getLoginDateUtc() {
		return loginDateUtc;
	}
	public String getPersonId() {
		return personId;
	}
	public String getReused() {
		return reused;
	}
	public String getSecretKey() {
		return secretKey;
	}
	public String getSecretVector() {
		return secretVector;
	}
	public List<String> getServiceAbilty() {
		return serviceAbilty;
	}
	public String getSipNum() {
		return sipNum;
	}
	public String getSipPassword() {
		return sipPassword;
	}
	public String getToken() {
		return token;
	}
	public int getTokenRate() {
		return tokenRate;
	}
	public String getUnlockRemainTime() {
		return unlockRemainTime;
	}
	public String getUnlockRemainTimes() {
		return unlockRemainTimes;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserLevel() {
		return userLevel;
	}
	public VersionInfoBean getVersionInfo() {
		return versionInfo;
	}
	/**
	 * Carries its own unlock time and count strings, separate from the top-level fields of the
	 * same names.
	 */
	public static class DataBean implements Serializable{
		public String unlockRemainTime;
		public String unlockRemainTimes;
		public DataBean() {
		}
		public String getUnlockRemainTime() {
			return unlockRemainTime;
		}
		public String getUnlockRemainTimes() {
			return unlockRemainTimes;
		}
		public void setUnlockRemainTime(String unlockRemainTime) {
			this.unlockRemainTime = unlockRemainTime;
		}
		public void setUnlockRemainTimes(String unlockRemainTimes) {
			this.unlockRemainTimes = unlockRemainTimes;
		}
		@Override
		public String toString() {
			// Prints both values as they are, with no masking.
			return "{unlockRemainTime:"+unlockRemainTime+","
				+ "unlockRemainTimes:"+unlockRemainTimes+"}";
		}
		public DataBean(String unlockRemainTime,
				String unlockRemainTimes) {
			this.unlockRemainTime=unlockRemainTime;
			this.unlockRemainTimes=unlockRemainTimes;
		}
	}
	/**
	 * Holds the latest version string and its update URL as given, without parsing either.
	 */
	public static class VersionInfoBean implements Serializable{
		public String lastVersion;
		public String updateUrl;
		public VersionInfoBean() {
		}
		public String getLastVersion() {
			return lastVersion;
		}
		public String getUpdateUrl() {
			return updateUrl;
		}
		public void setLastVersion(String lastVersion) {
			this.lastVersion = lastVersion;
		}
		public void setUpdateUrl(String updateUrl) {
			this.updateUrl = updateUrl;
		}
		@Override
		public String toString() {
			return "{lastVersion:"+lastVersion+","
				+ "updateUrl:"+updateUrl+"}";
		}
		public VersionInfoBean(String lastVersion,
				String updateUrl) {
			this.lastVersion=lastVersion;
			this.updateUrl=updateUrl;
		}
	}
	public void setCode(int code) {
    this.code = code;
}
    public void setData(DataBean data) {
    this.data = data;
}
    public void setDesc(String desc) {
    this.desc = desc;
}
    public void setDuration(int duration) {
    this.duration = duration;
}
    public void setEmapUrl(String emapUrl) {
    this.emapUrl = emapUrl;
}
    public void setForceResetPassword(boolean forceResetPassword) {
    this.forceResetPassword = forceResetPassword;
}
    public void setHouseHolder(int houseHolder) {
    this.houseHolder = houseHolder;
}
    public void setLoginDateUtc(Long loginDateUtc) {
    this.loginDateUtc = loginDateUtc;
}
    public void setPersonId(String personId) {
    this.personId = personId;
}
    public void setReused(String reused) {
    this.reused = reused;
}
    public void setSecretKey(String secretKey) {
    this.secretKey = secretKey;
}
    public void setSecretVector(String secretVector) {
    this.secretVector = secretVector;
}
    /**
     * Takes a raw List, so elements of any type are stored without a check even though the field
     * is declared as a list of strings.
     */
    public void setServiceAbilty(List serviceAbilty) {
    this.serviceAbilty = serviceAbilty;
}
    public void setSipNum(String sipNum) {
    this.sipNum = sipNum;
}
    public void setSipPassword(String sipPassword) {
    this.sipPassword = sipPassword;
}
    public void setToken(String token) {
    this.token = token;
}
    public void setTokenRate(int tokenRate) {
    this.tokenRate = tokenRate;
}
    public void setUnlockRemainTime(String unlockRemainTime) {
    this.unlockRemainTime = unlockRemainTime;
}
    public void setUnlockRemainTimes(String unlockRemainTimes) {
    this.unlockRemainTimes = unlockRemainTimes;
}
    public void setUserId(String userId) {
    this.userId = userId;
}
    public void setUserLevel(String userLevel) {
    this.userLevel = userLevel;
}
    public void setVersionInfo(VersionInfoBean versionInfo) {
    this.versionInfo = versionInfo;
}
    /**
     * Returns "[]" for null or empty; otherwise appends each element's toString and a comma, then
     * removes the last comma, so ["a","b"] gives "[a,b]" and ["a"] gives "[a]".
     */
    public String listToString(List list){
        if(list==null||list.size()==0){
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for(Object o:list){
            // A null element throws NullPointerException here, because toString is called
            // directly.
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
    }
	@Override
	public String toString() {
		// Masks only the four secret-like fields; userId, personId, sipNum and the others are
		// printed in clear.
		return "{code:"+code+","
			+ "desc:"+desc+","
			+ "duration:"+duration+","
			+ "token:"+(token==null?"null":"***")+","
			+ "userId:"+userId+","
			+ "sipNum:"+sipNum+","
			+ "serviceAbilty:"+listToString(serviceAbilty)+","
			+ "emapUrl:"+emapUrl+","
			+ "unlockRemainTime:"+unlockRemainTime+","
			+ "unlockRemainTimes:"+unlockRemainTimes+","
			+ "tokenRate:"+tokenRate+","
			+ "secretKey:"+(secretKey==null?"null":"***")+","
			+ "secretVector:"+(secretVector==null?"null":"***")+","
			+ "reused:"+reused+","
			+ "userLevel:"+userLevel+","
			+ "personId:"+personId+","
			+ "sipPassword:"+(sipPassword==null?"null":"***")+","
			+ "houseHolder:"+houseHolder+","
			+ "forceResetPassword:"+forceResetPassword+","
			+ "loginDateUtc:"+loginDateUtc+","
			+ "versionInfo:"+versionInfo+","
			+ "data:"+data+"}";
	}
	public AccountUserSecondLoginResp(int code,
			String desc,
			int duration,
			String token,
			String userId,
			String sipNum,
			List serviceAbilty,
			String emapUrl,
			String unlockRemainTime,
			String unlockRemainTimes,
			int tokenRate,
			String secretKey,
			String secretVector,
			String reused,
			String userLevel,
			String personId,
			String sipPassword,
			int houseHolder,
			boolean forceResetPassword,
			Long loginDateUtc,
			VersionInfoBean versionInfo,
			DataBean data) {
		this.code=code;
		this.desc=desc;
		this.duration=duration;
		this.token=token;
		this.userId=userId;
		this.sipNum=sipNum;
		// Stores the caller's list reference as is, so later changes to that list show through
		// this object.
		this.serviceAbilty=serviceAbilty;
		this.emapUrl=emapUrl;
		this.unlockRemainTime=unlockRemainTime;
		this.unlockRemainTimes=unlockRemainTimes;
		this.tokenRate=tokenRate;
		this.secretKey=secretKey;
		this.secretVector=secretVector;
		this.reused=reused;
		this.userLevel=userLevel;
		this.personId=personId;
		this.sipPassword=sipPassword;
		this.houseHolder=houseHolder;
		this.forceResetPassword=forceResetPassword;
		this.loginDateUtc=loginDateUtc;
		this.versionInfo=versionInfo;
		this.data=data;
	}
}
