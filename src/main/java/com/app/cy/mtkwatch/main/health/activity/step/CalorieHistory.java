package com.app.cy.mtkwatch.main.health.activity.step;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepTotalBean;

import sdk.cy.part_data.data.wristband.step.WristbandStepPartData;

/**
 * History screen for calories: the step history with the calorie values, in kcal (stored values
 * are divided by 1000, as on the calorie card).
 */
public class CalorieHistory extends StepHistory {

  @Override
  protected int titleRes() {
    return R.string.history_calorie_title;
  }

  @Override
  protected float partValue(WristbandStepPartData data) {
    return data.getCalorie() / 1000f;
  }

  @Override
  protected float dayValue(StepDataTable data) {
    return data.getCalorie() / 1000f;
  }

  @Override
  protected float totalValue(StepTotalBean bean) {
    return bean.getTotalCalorie() / 1000f;
  }

  @Override
  protected String valueFormat() {
    return "%.1f";
  }

  @Override
  protected void textType(boolean isDaily) {
    tv_step_text.setText(isDaily ? R.string.history_calorie_total : R.string.history_calorie_avg);
  }
}
