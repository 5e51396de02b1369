/*
 * First-use page where the user picks a birth year on a wheel picker: initView preselects the
 * stored year, and onNext stores the choice and hands over to next().
 */
package com.app.cy.mtkwatch.firstUse;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.views.PickerBuilderUtils;

import java.util.Calendar;

/**
 * 首次使用：选择出生年，未设置时从 20 年前开始
 */
public class AgeSetActivity extends FirstUseActivity {

    @BindView(R.id.npv_birth_year)
    NumberPickerView npv_birth_year;

    private final String[] years = PickerBuilderUtils.getBirthyear();

    @Override
    protected int loadLayout() {
        return R.layout.activity_first_use_age;
    }

    @Override
    protected void initView() {
        int year = SpMap.getUserBirthYear();
        // -1 marks a year that was never set; the default is twenty years before the current year.
        if (year == -1) {
            year = Calendar.getInstance().get(Calendar.YEAR) - 20;
        }
        initPicker(npv_birth_year, years, year, 0);
    }

    @OnClick(R.id.btn_first_use_next)
    void onNext() {
        // getValue() is an index into years, because initPicker set the range to 0..length-1; the
        // chosen string is parsed back to an int.
        SpMap.setUserBirthYear(Integer.valueOf(years[npv_birth_year.getValue()]));
        next();
    }
}
