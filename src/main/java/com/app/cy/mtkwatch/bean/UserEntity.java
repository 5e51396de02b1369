/*
 * Holds one user's profile as strings. saveFromSpMap copies the gender, birth year, height and
 * weight held by SpMap into the copy read from SharedPrefereceUser, then writes that copy back.
 * Fields it does not touch (uid, goal step, step) keep their stored values, or stay null on a new
 * object. uid has a getter but no setter here.
 */
package com.app.cy.mtkwatch.bean;

import com.app.cy.mtkwatch.sp.SharedPrefereceUser;
import com.app.cy.mtkwatch.sp.SpMap;

import java.io.Serializable;

/**
 * 用户资料（SharedPrefereceUser 保存）。性别 "1" 男 "2" 女，"0" 或空为未设置；身高 cm、体重 kg 为整数字符串
 */
public class UserEntity implements Serializable {
    private String uid;
    private String sex;
    private String birthYear;
    private String height;
    private String weight;
    private String goalStep;
    private String step;

    /**
     * 用 SpMap 里的资料更新保存的用户（没有时新建），首次设置和个人资料页修改后调用
     */
    public static void saveFromSpMap() {
        // Reading first means a save changes only the four profile fields; a null read means
        // nothing is stored yet, so a fresh object is used.
        UserEntity user = SharedPrefereceUser.read();
        if (user == null) {
            user = new UserEntity();
        }
        int gender = SpMap.getUserGender();
        // SpMap's -1 means unset and is written as "0". Gender 0 becomes "1" and any other value
        // becomes "2"; for example, gender 1 gives "2".
        user.setSex(gender == -1 ? "0" : (gender == 0 ? "1" : "2"));
        user.setBirthYear(SpMap.getUserBirthYear() == -1 ? "0" : SpMap.getUserBirthYear() + "");
        // Math.round makes a fractional height whole, so 172.6 is stored as "173". -1 still means
        // unset and becomes "0".
        user.setHeight(SpMap.getUserHeight() == -1 ? "0" : Math.round(SpMap.getUserHeight()) + "");
        user.setWeight(SpMap.getUserWeight() == -1 ? "0" : Math.round(SpMap.getUserWeight()) + "");
        SharedPrefereceUser.save(user);
    }

    public String getUid() {
        return uid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGoalStep() {
        return goalStep;
    }

    public void setGoalStep(String goalStep) {
        this.goalStep = goalStep;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
