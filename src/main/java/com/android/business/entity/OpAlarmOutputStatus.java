/*
 * Carries the outcome of an alarm output switch, with public fields and matching accessors.
 */
package com.android.business.entity;

/**
 * Result of switching an alarm output; a locked output names the user holding it.
 */
public class OpAlarmOutputStatus implements java.io.Serializable {
    public boolean success;
    /**
     * The lock fields are plain strings set by the caller, and setting success to true does not
     * clear them.
     */
    public String lockUserName;
    public String lockUserLevel;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getLockUserName() {
        return lockUserName;
    }

    public void setLockUserName(String lockUserName) {
        this.lockUserName = lockUserName;
    }

    public String getLockUserLevel() {
        return lockUserLevel;
    }

    public void setLockUserLevel(String lockUserLevel) {
        this.lockUserLevel = lockUserLevel;
    }
}
