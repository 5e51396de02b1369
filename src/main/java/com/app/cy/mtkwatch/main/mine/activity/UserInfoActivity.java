/*
 * Edits the user profile: nickname, gender, birth year, height and weight. The profile is kept in
 * SpMap and mirrored in a WristbandTimeUnitUser. initView reads both and shows height and weight
 * in metric or imperial units according to isUnitCN. Each row opens a picker whose onSelect writes
 * SpMap, updates wristbandTimeUnitUser and calls setData, which sends the record to the wristband,
 * saves it and refreshes UserEntity from SpMap. SpMap holds height in cm and weight in kg, so the
 * imperial pickers convert back. The nickname takes another path: it is written to SpMap and
 * announced through the observer, without setData.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.base.utils.ResourcesUtils;
import com.app.cy.mtkwatch.bean.UserEntity;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceUnitUser;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.UnitChangeHelper;
import com.app.cy.mtkwatch.views.PickerBuilderUtils;
import com.app.cy.mtkwatch.views.dialog.DoubleLinkagePickerDialog;
import com.app.cy.mtkwatch.views.dialog.InputDialog;
import com.app.cy.mtkwatch.views.dialog.SinglePickerDialog;

import java.util.Date;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.enums.wristband.WristbandSex;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

public class UserInfoActivity extends TitleSubActivity {

    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;
    @BindView(R.id.tv_user_gender)
    TextView tv_user_gender;
    @BindView(R.id.tv_user_birthyear)
    TextView tv_user_birthyear;
    @BindView(R.id.tv_user_height)
    TextView tv_user_height;
    @BindView(R.id.tv_user_weight)
    TextView tv_user_weight;

    @BindString(R.string.user_weight)
    String weightTitle;
    @BindString(R.string.user_height)
    String heightTitle;
    @BindString(R.string.user_gander)
    String genderTitle;

    /**
     * Shared user record; null until initView assigns it, non-null after that.
     */
    private WristbandTimeUnitUser wristbandTimeUnitUser = null;

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.user_info);

        wristbandTimeUnitUser = SharedPrefereceUnitUser.read();
        if (wristbandTimeUnitUser == null) {
            wristbandTimeUnitUser = new WristbandTimeUnitUser();
        }

        tv_user_nickname.setText(SpMap.getUserNickName());

        int gender = SpMap.getUserGender();
        // A stored gender of 0 means man, and any other value means woman.
        tv_user_gender.setText(gender == 0 ? R.string.gander_man : R.string.gander_woman);

        String defaultBirthyear = SpMap.getUserBirthYear() + "";
        tv_user_birthyear.setText(defaultBirthyear + "");

        float heightV;
        float height = SpMap.getUserHeight();
        // A height of zero or less counts as unset.
        if (height > 0) {
            if (wristbandTimeUnitUser.isUnitCN()) {
                heightV = height;
            } else {
                // In imperial mode the stored centimetres become inches, split into feet and
                // inches below.
                heightV = UnitChangeHelper.cm2InValue(height);
            }

            // intValue truncates, so 175.8 cm shows as 175.
            int defaultHeight = Float.valueOf(heightV).intValue();
            tv_user_height.setText(defaultHeight + ResourcesUtils.getText(R.string.unit_cm));
        } else {
            // With no height, imperial mode converts a 170 cm default for the split below, and
            // metric mode shows 170 cm.
            heightV = UnitChangeHelper.cm2InValue(170);

            tv_user_height.setText("170" + ResourcesUtils.getText(R.string.unit_cm));
        }
        // In imperial mode the cm label set above is overwritten.
        if (!wristbandTimeUnitUser.isUnitCN()) {
            NpLog.log("本地升高:" + heightV);
            // split the height in inches into feet and remaining inches
            int defaultHeightFt = Float.valueOf(heightV / 12).intValue();
            // Inches left after whole feet, e.g. 70 in gives 5 ft (70/12 = 5.83, truncated) and 70
            // - 60 = 10 in.
            int defaultHeightIn = Float.valueOf(heightV - defaultHeightFt * 12).intValue();
            tv_user_height.setText(defaultHeightFt + ResourcesUtils.getText(R.string.unit_ft) + " " + defaultHeightIn + ResourcesUtils.getText(R.string.unit_in));
        }

        float weightV;
        String defaultWeight;
        float weight = SpMap.getUserWeight();
        if (weight > 0) {
            if (wristbandTimeUnitUser.isUnitCN()) {
                weightV = weight;
            } else {
                weightV = UnitChangeHelper.kg2Lb(weight);
            }

            defaultWeight = Float.valueOf(weightV).intValue() + "";
        } else {
            // Unset weight defaults to 60 in metric mode or 132 in imperial mode.
            defaultWeight = wristbandTimeUnitUser.isUnitCN() ? "60" : "132";
        }
        // The kg label is always written first and replaced below when the units are imperial.
        tv_user_weight.setText(defaultWeight + ResourcesUtils.getText(R.string.unit_kg));
        if (!wristbandTimeUnitUser.isUnitCN()) {
            tv_user_weight.setText(defaultWeight + ResourcesUtils.getText(R.string.unit_lb));
        }
    }

    @OnClick({R.id.item_user_gender, R.id.item_user_birthyear, R.id.item_user_height, R.id.item_user_weight, R.id.item_user_nickname})
    void click(View view) {
        // Routes the tapped row by id; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.item_user_gender:
                pickerGender();
                break;
            case R.id.item_user_birthyear:
                pickerBirthYear();
                break;
            case R.id.item_user_height:
                pickerHeight();
                break;
            case R.id.item_user_weight:
                pickerWeight();
                break;
            case R.id.item_user_nickname:
                pickerNickName();
                break;
        }
    }

    private void pickerWeight() {
        String defaultW;

        final float weight = SpMap.getUserWeight();
        if (wristbandTimeUnitUser.isUnitCN()) {
            // The preselected entry is the stored weight truncated to whole kg, or 60 when unset.
            if (weight > 0) {
                defaultW = Float.valueOf(weight).intValue() + "";
            } else {
                defaultW = "60";
            }

            final String[] values = PickerBuilderUtils.getWeightKg();
            new SinglePickerDialog(this) {
                @Override
                protected void onSelect(int index, String text) {
                    tv_user_weight.setText(text + ResourcesUtils.getText(R.string.unit_kg));

                    // Parsed from values[index] so the stored number matches the picker entry; a
                    // non-numeric entry throws.
                    int weightValue = Integer.valueOf(values[index]);

                    SpMap.setUserWeight(weightValue);
                    wristbandTimeUnitUser.setWeight(weightValue);
                    UserInfoActivity.this.setData();
                }
            }.title(R.string.user_weight).label(R.string.unit_kg).select(values, defaultW);
        } else {
            if (weight > 0) {
                // The preselected entry is the stored kg converted to lb and truncated, or 132
                // when unset.
                defaultW = Float.valueOf(UnitChangeHelper.kg2Lb(weight)).intValue() + "";
            } else {
                defaultW = "132";
            }

            final String[] values = PickerBuilderUtils.getWeightLb();
            new SinglePickerDialog(this) {
                @Override
                protected void onSelect(int index, String text) {
                    tv_user_weight.setText(text + ResourcesUtils.getText(R.string.unit_lb));

                    int weightValue = Integer.valueOf(values[index]);
                    // The chosen pounds are converted back to kilograms. SpMap keeps the
                    // fractional kg, while the wristband record gets the truncated int.
                    float weightV = UnitChangeHelper.lb2Kg(weightValue);

                    SpMap.setUserWeight(weightV);
                    wristbandTimeUnitUser.setWeight(Float.valueOf(weightV).intValue());
                    UserInfoActivity.this.setData();
                }
            }.title(R.string.user_weight).label(R.string.unit_lb).select(values, defaultW);
        }
    }

    private void pickerHeight() {
        String defaultH;

        // Assigned only in the imperial branch, where the ft/in defaults are derived from it.
        final float heightV;
        final float height = SpMap.getUserHeight();

        if (wristbandTimeUnitUser.isUnitCN()) {
            if (height > 0) {
                defaultH = "" + Float.valueOf(height).intValue();
            } else {
                defaultH = "170";
            }

            final String[] values = PickerBuilderUtils.getHeight();
            new SinglePickerDialog(this) {
                @Override
                protected void onSelect(int index, String text) {
                    tv_user_height.setText(text + ResourcesUtils.getText(R.string.unit_cm));

                    int heightValue = Integer.valueOf(values[index]);

                    SpMap.setUserHeight(heightValue);
                    wristbandTimeUnitUser.setHeight(heightValue);
                    UserInfoActivity.this.setData();
                }
            }.title(R.string.user_height).label(R.string.unit_cm).select(values, defaultH);
        } else {
            // An unset height counts as 170 cm before conversion to inches.
            heightV = UnitChangeHelper.cm2InValue(height > 0 ? height : 170);
            int defaultF = Float.valueOf(heightV / 12).intValue();
            // Remaining inches after whole feet, the same split initView uses.
            int defaultI = Float.valueOf(heightV - 12 * defaultF).intValue();

            // select subtracts 1 from the feet so it matches the feet picker's positions, which
            // start at 1 ft; onSelect adds the 1 back.
            new DoubleLinkagePickerDialog(this) {
                @Override
                protected void onSelect(int position1, int position2) {
                    // feet picker positions start at 1 ft
                    tv_user_height.setText((position1 + 1) + ResourcesUtils.getText(R.string.unit_ft) + " " + position2 + ResourcesUtils.getText(R.string.unit_in));

                    // Total inches are rebuilt from both pickers, e.g. positions 4 and 7 give 5 ft
                    // 7 in, which is 67 in, then converted to cm. SpMap keeps the float, and the
                    // record gets the truncated int.
                    float heightV = UnitChangeHelper.in2Cm((position1 + 1) * 12 + position2);
                    SpMap.setUserHeight(heightV);
                    wristbandTimeUnitUser.setHeight(Float.valueOf(heightV).intValue());
                    UserInfoActivity.this.setData();
                }
            }.title(R.string.user_height).max(6, 9, 0).values(PickerBuilderUtils.getHeightFt(), PickerBuilderUtils.getHeightIn())
                    .label(R.string.unit_ft, R.string.unit_in).select(defaultF - 1, defaultI);
        }
    }

    private void pickerBirthYear() {
        String defaultY;

        // Date.getYear counts from 1900, so adding 1900 gives the current calendar year.
        final int year = new Date().getYear() + 1900;

        final String fallbackYear = (year - 20) + "";
        // The preselected year is derived from the stored age, e.g. age 30 gives the current year
        // minus 30. With no age, the default is 20 years back.
        if (wristbandTimeUnitUser.getAge() > 0) {
            defaultY = (year - wristbandTimeUnitUser.getAge()) + "";
        } else {
            defaultY = fallbackYear;
        }

        final String[] values = PickerBuilderUtils.getBirthyear();
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String text) {
                int yearValue = Integer.valueOf(values[index]);
                // SpMap stores the birth year itself, while the wristband record stores an age.
                SpMap.setUserBirthYear(yearValue);
                tv_user_birthyear.setText(yearValue + "");

                // Age is the current year minus the chosen year.
                wristbandTimeUnitUser.setAge((year - yearValue));
                UserInfoActivity.this.setData();
            }
        }.title(R.string.user_birthyear).select(values, defaultY);
    }

    private void pickerGender() {
        // Preselects man unless the record says woman, so any other sex value also defaults to
        // man.
        String defaultSex = getResources().getString(R.string.gander_man);
        if (wristbandTimeUnitUser.getSex() == WristbandSex.MAN) {
            defaultSex = getResources().getString(R.string.gander_man);
        } else if (wristbandTimeUnitUser.getSex() == WristbandSex.WOMAN) {
            defaultSex = getResources().getString(R.string.gander_woman);
        }

        final String[] values = PickerBuilderUtils.getGender(this);
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String text) {
                // Index 0 is treated as man and every other index as woman.
                tv_user_gender.setText(index == 0 ? R.string.gander_man : R.string.gander_woman);

                // Stored as 0 or 1, matching initView's check where 0 means man.
                SpMap.setUserGender(index == 0 ? 0 : 1);
                wristbandTimeUnitUser.setSex(index == 0 ? WristbandSex.MAN : WristbandSex.WOMAN);
                UserInfoActivity.this.setData();
            }
        }.title(R.string.user_gander).select(values, defaultSex);
    }

    private void pickerNickName() {
        // Only SpMap and the label change; setData is not called, so nothing goes to the wristband
        // or UserEntity.
        new InputDialog(this) {
            @Override
            protected void onInput(String text) {
                SpMap.setUserNickName(text);
                tv_user_nickname.setText(text);

                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_USER_INFO);
            }
        }.title(R.string.user_nickname).text(SpMap.getUserNickName());
    }

    /**
     * Sends the record to the wristband, then saves it, then rebuilds UserEntity from SpMap. Each
     * picker writes SpMap before calling this, so UserEntity picks up the new value.
     */
    private void setData() {
        WristbandCommandManager.setTimeUnitUser(wristbandTimeUnitUser);
        SharedPrefereceUnitUser.save(wristbandTimeUnitUser);
        UserEntity.saveFromSpMap();
    }
}
