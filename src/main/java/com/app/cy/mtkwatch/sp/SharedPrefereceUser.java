/*
 * Keeps the single UserEntity under the fixed key "cfg_user_info_new" through SaveObjectUtils;
 * clear() writes null there, and read() returns the stored object as UserEntity.
 */
package com.app.cy.mtkwatch.sp;

import com.app.cy.mtkwatch.bean.UserEntity;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

public class SharedPrefereceUser {
    public static void save(UserEntity entity){
        SaveObjectUtils.setObject("cfg_user_info_new", entity);
    }

    public static void clear(){
        SharedPrefereceUser.save(null);
    }

    public static UserEntity read(){
        return SaveObjectUtils.getObject("cfg_user_info_new", UserEntity.class);
    }
}
