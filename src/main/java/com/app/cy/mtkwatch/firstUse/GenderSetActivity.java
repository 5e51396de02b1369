/*
 * First-use page for gender: the radio buttons show the stored value, and onNext stores 1 when
 * woman is checked and 0 otherwise before calling next().
 */
package com.app.cy.mtkwatch.firstUse;

import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.sp.SpMap;

/**
 * 首次使用：选择性别（0 男 1 女）
 */
public class GenderSetActivity extends FirstUseActivity {

    @BindView(R.id.rb_gender_man)
    RadioButton rb_gender_man;
    @BindView(R.id.rb_gender_woman)
    RadioButton rb_gender_woman;

    @Override
    protected int loadLayout() {
        return R.layout.activity_first_use_gender;
    }

    @Override
    protected void initView() {
        // Any stored value other than 1 preselects man, so one of the two buttons starts checked.
        if (SpMap.getUserGender() == 1) {
            rb_gender_woman.setChecked(true);
        } else {
            rb_gender_man.setChecked(true);
        }
    }

    @OnClick(R.id.btn_first_use_next)
    void onNext() {
        SpMap.setUserGender(rb_gender_woman.isChecked() ? 1 : 0);
        next();
    }
}
