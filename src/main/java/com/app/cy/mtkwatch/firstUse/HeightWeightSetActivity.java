/*
 * First-use page for height in cm and weight in kg: two pickers are filled from the
 * PickerBuilderUtils arrays and preselected from the stored values, and both choices are stored
 * before next() runs.
 */
package com.app.cy.mtkwatch.firstUse;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.views.PickerBuilderUtils;

/**
 * 首次使用：选择身高（cm）和体重（kg），未设置时从 170cm、60kg 开始
 */
public class HeightWeightSetActivity extends FirstUseActivity {

    @BindView(R.id.npv_height)
    NumberPickerView npv_height;
    @BindView(R.id.npv_weight)
    NumberPickerView npv_weight;

    private final String[] heights = PickerBuilderUtils.getHeight();
    private final String[] weights = PickerBuilderUtils.getWeightKg();

    @Override
    protected int loadLayout() {
        return R.layout.activity_first_use_height_weight;
    }

    @Override
    protected void initView() {
        float height = SpMap.getUserHeight();
        float weight = SpMap.getUserWeight();
        // Stored values are truncated to whole numbers to match the picker strings, so 170.6
        // selects "170"; zero or a negative value falls back to the default.
        initPicker(npv_height, heights, height > 0 ? (int) height : 170, R.string.unit_cm);
        initPicker(npv_weight, weights, weight > 0 ? (int) weight : 60, R.string.unit_kg);
    }

    @OnClick(R.id.btn_first_use_next)
    void onNext() {
        // Each picker's value is an index into its own array; the selected strings are parsed as
        // integers.
        SpMap.setUserHeight(Integer.valueOf(heights[npv_height.getValue()]));
        SpMap.setUserWeight(Integer.valueOf(weights[npv_weight.getValue()]));
        next();
    }
}
