/*
 * Shared behaviour for the first-use pages: next() persists what was collected and decides whether
 * to leave for the main screen, initPicker gives every wheel picker the same setup, and
 * onActivityResult unwinds pages that are done.
 */
package com.app.cy.mtkwatch.firstUse;

import android.content.Intent;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.mtkwatch.SplashActivity;
import com.app.cy.mtkwatch.base.BaseActivity;
import com.app.cy.mtkwatch.bean.UserEntity;
import com.app.cy.mtkwatch.main.MainActivity;

import java.util.Arrays;

/**
 * 首次使用的资料页（性别 -> 身高体重 -> 出生年）。页面保存自己的值后打开下一个未设置的页面
 * （请求码 100，和启动页一样），都设置了就进入主页并返回 RESULT_OK；RESULT_OK 一路往回传，启动页收到后关闭。
 */
public abstract class FirstUseActivity extends BaseActivity {

    protected void next() {
        UserEntity.saveFromSpMap();
        // When this check is false, next() starts nothing itself and the page stays open.
        if (SplashActivity.notNeedCompleteUserInfo(this)) {
            startActivity(MainActivity.class);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 选择器显示 values，选中等于 select 的一项（没有时第一项），label 为 0 时不显示单位
     */
    protected static void initPicker(NumberPickerView picker, String[] values, int select, int label) {
        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setWrapSelectorWheel(false);
        // Matching is by string; for example, values {"150","151"} with select 151 gives index 1,
        // and no match gives -1, which is clamped to the first item.
        picker.setValue(Math.max(0, Arrays.asList(values).indexOf(select + "")));
        if (label != 0) {
            picker.setHintText(picker.getResources().getString(label));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the result code decides whether this page closes as
        // well.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
