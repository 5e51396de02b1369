/*
 * Lets the user view and change the step, distance and calorie targets. initView loads the saved
 * WristbandTarget, or a new one if none is saved, and shows its three values. Each tapped row
 * opens a single-value picker. Its onSelect updates the label and the shared wristbandTarget, then
 * calls setData to send the target to the wristband and save it, and then posts a refresh event.
 * initView must run before any picker, because every picker reads wristbandTarget.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceTarget;
import com.app.cy.mtkwatch.views.PickerBuilderUtils;
import com.app.cy.mtkwatch.views.dialog.SinglePickerDialog;

import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

public class TargetActivity extends TitleSubActivity {

    @BindView(R.id.tv_target_step)
    TextView tv_target_step;
    @BindView(R.id.tv_target_distance)
    TextView tv_target_distance;
    @BindView(R.id.tv_target_calorie)
    TextView tv_target_calorie;

    /**
     * Shared by initView and all three pickers; it stays null until initView assigns it and is
     * never null after that.
     */
    private WristbandTarget wristbandTarget = null;

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_target;
    }

    @Override
    protected void initView() {
        super.initView();
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.sport_target);
        wristbandTarget = SharedPrefereceTarget.read();
        // Nothing saved yet, so the targets start from the WristbandTarget constructor's defaults.
        if (wristbandTarget == null) {
            wristbandTarget = new WristbandTarget();
        }

        tv_target_step.setText(wristbandTarget.getStep() + getResources().getString(R.string.unit_step));
        // Distance and calorie use fixed "Km" and "Kcal" suffixes, while steps use a string
        // resource.
        tv_target_distance.setText(wristbandTarget.getDistance() + "Km");
        tv_target_calorie.setText(wristbandTarget.getCalorie() + "Kcal");
    }

    @OnClick({R.id.item_target_calorie, R.id.item_target_distance, R.id.item_target_step})
    void click(View view) {
        // Dispatches on the tapped row's id; an id outside these three cases does nothing.
        switch (view.getId()) {
            case R.id.item_target_calorie:
                pickerCalorie();
                break;
            case R.id.item_target_distance:
                pickerDistance();
                break;
            case R.id.item_target_step:
                pickerStep();
                break;
        }
    }

    private void pickerStep() {
        // The picker shows these strings, and onSelect's index points back into the same array.
        // The stored value is parsed from values[index], not from the display text.
        final String[] values = PickerBuilderUtils.getTargetStep();
        // The chain after the anonymous subclass sets the title, preselects the entry equal to the
        // current step as a string, and sets the unit label.
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String text) {
                tv_target_step.setText(text + TargetActivity.this.getResources().getString(R.string.unit_step));
                // Integer.valueOf throws NumberFormatException if the chosen entry is not a plain
                // integer.
                wristbandTarget.setStep(Integer.valueOf(values[index]));
                // The target is sent and saved before the refresh event goes out.
                TargetActivity.this.setData();

                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TARGET_STEP);
            }
        }.title(R.string.target_step).select(values, wristbandTarget.getStep() + "").label(R.string.unit_step);
    }

    private void pickerDistance() {
        final String[] values = PickerBuilderUtils.getTargetDistance();
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String text) {
                // The label is rebuilt from the picker text plus a fixed "Km".
                tv_target_distance.setText("" + text + "Km");
                wristbandTarget.setDistance(Integer.valueOf(values[index]));
                TargetActivity.this.setData();

                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TARGET_DISTANCE);
            }
        }.title(R.string.target_distance).select(values, wristbandTarget.getDistance() + "");
    }

    private void pickerCalorie() {
        final String[] values = PickerBuilderUtils.getTargetCalorie();
        new SinglePickerDialog(this) {
            @Override
            protected void onSelect(int index, String text) {
                tv_target_calorie.setText(text + "Kcal");
                wristbandTarget.setCalorie(Integer.valueOf(values[index]));
                TargetActivity.this.setData();

                ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TARGET_CALORIE);
            }
        }.title(R.string.target_calorie).select(values, wristbandTarget.getCalorie() + "");
    }

    /**
     * Sends the whole target, all three values, to the wristband and then saves it. Because this
     * runs after every single change, the device and storage both hold the latest value of each of
     * the three targets.
     */
    private void setData() {
        WristbandCommandManager.setTarget(wristbandTarget);
        SharedPrefereceTarget.save(wristbandTarget);
    }
}
