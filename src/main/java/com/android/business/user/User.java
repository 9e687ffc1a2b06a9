package com.android.business.user;

import com.android.business.entity.UserInfo;

/**
 * The logged-in user of this session.
 */
public class User {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
