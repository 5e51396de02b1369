/*
 * Reads the stored user profile and returns values from it with fixed fallbacks, and loads the
 * avatar into a circular image view. Each getter reads the profile through SharedPrefereceUser on
 * every call. getStepTarget fills blank fields with defaults before reading the goal.
 */
package com.app.cy.mtkwatch.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.bean.UserEntity;
import com.app.cy.mtkwatch.sp.SharedPrefereceUser;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.process.CircleImageProcessor;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

import npBase.BaseCommon.util.log.LogUtil;

public class UserUtil {
    /**
     * Returned by getUid when no profile is stored or its uid is empty.
     */
    public static final String defaultUserId = "0";

    public static String getUid() {
        UserEntity user = SharedPrefereceUser.read();
        if (user != null && !TextUtils.isEmpty(user.getUid()))
            return user.getUid();
        return defaultUserId;
    }


    public static boolean isUserLogin() {
        return true;
    }


    public static String getStepTarget() {
        UserEntity user = SharedPrefereceUser.read();
        if (user == null)
            return "10000";
        // Defaults are set only on the object just read; nothing here writes them back to storage.
        initUserInfoDefaultIfNull(user);
        return user.getGoalStep();
    }

    /**
     * A field counts as unset when it is empty or "0". Each unset field gets a fixed default, so
     * an empty height becomes 175, and fields already set are left as they are.
     */
    public static void initUserInfoDefaultIfNull(UserEntity user) {
        if (user == null) {
            LogUtil.e("用户为空，不处理");
            return;
        }
        if (TextUtils.isEmpty(user.getSex()) || user.getSex().equalsIgnoreCase("0")) {
            user.setSex("1");
        }
        if (TextUtils.isEmpty(user.getBirthYear()) || "0".equalsIgnoreCase(user.getBirthYear())) {
            user.setBirthYear("1996");
        }
        if (TextUtils.isEmpty(user.getHeight()) || "0".equalsIgnoreCase(user.getHeight())) {
            user.setHeight("175");
        }
        if (TextUtils.isEmpty(user.getWeight()) || "0".equalsIgnoreCase(user.getWeight())) {
            user.setWeight("60");
        }
        if (TextUtils.isEmpty(user.getGoalStep()) || "0".equalsIgnoreCase(user.getGoalStep())) {
            user.setGoalStep("10000");
        }
        if (TextUtils.isEmpty(user.getStep()) || "0".equalsIgnoreCase(user.getStep())) {
            user.setStep("70");
        }
    }

    public static String getSex() {
        UserEntity user = SharedPrefereceUser.read();
        if (user != null && !TextUtils.isEmpty(user.getSex())) {
            return user.getSex();
        }
        // This fallback "2" differs from the "1" that initUserInfoDefaultIfNull writes for an
        // unset sex, and a stored "0" is returned as is.
        return "2";
    }


    /**
     * 显示头像
     */
    public static void showHeader(SketchImageView header_iv, String imageUrl) {
        if (header_iv == null) return;
        //圆形imageview渲染器
        header_iv.getOptions().setProcessor(CircleImageProcessor.getInstance());
        if (TextUtils.isEmpty(imageUrl))
            header_iv.displayResourceImage(R.mipmap.ic_launcher);
        else header_iv.displayImage(imageUrl);
        header_iv.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCompleted(Drawable drawable,
                                    ImageFrom imageFrom,
                                    ImageAttrs imageAttrs) {
            }

            // On a failed load the view falls back to the launcher icon, the same image shown for
            // an empty url.
            @Override
            public void onError(ErrorCause errorCause) {
                //头像加载失败
                header_iv.displayResourceImage(R.mipmap.ic_launcher);
            }

            @Override
            public void onCanceled(CancelCause cancelCause) {
            }
        });
    }


}
