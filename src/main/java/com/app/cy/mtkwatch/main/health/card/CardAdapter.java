/*
 * Renders one health summary card per list entry. On each bind the row's container is emptied and
 * refilled with a layout chosen by the entry's card type. Calorie and distance cards are filled
 * from today's step record and the stored target. The other cards are filled from the record held
 * in the CardBean, and a null record keeps the layout's default text, except the sport card, which
 * writes zeros. A click on the container opens the history screen that matches the card type.
 */
package com.app.cy.mtkwatch.main.health.card;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.database.temp.TempDataTable;
import com.app.cy.mtkwatch.main.health.activity.bo.BOHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.bp.BPHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.hr.HRHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.sleep.SleepHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.step.CalorieHistory;
import com.app.cy.mtkwatch.main.health.activity.step.DistanceHistory;
import com.app.cy.mtkwatch.main.health.activity.temp.TempHistoryActivity;
import com.app.cy.mtkwatch.main.sport.SportUtils;
import com.app.cy.mtkwatch.main.sport.activity.SportHistoryListActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceTarget;
import com.app.cy.mtkwatch.utils.ColumnViewUtils;
import com.app.cy.mtkwatch.utils.UnitChangeHelper;
import com.app.cy.mtkwatch.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import npBase.BaseCommon.base.adapter.NpBaseRecycleAdapter;
import npBase.BaseCommon.base.adapter.NpBaseRecycleTag;

import sdk.cy.part_data.data.wristband.target.WristbandTarget;

public class CardAdapter extends NpBaseRecycleAdapter<CardBean, CardAdapter.ViewHolder> {
    @Override
    public int loadItemView() {
        // Every row uses the same outer layout, and the card-specific content is inflated into
        // card_layout at bind time.
        return R.layout.item_card_layout;
    }

    @Override
    public ViewHolder instanceTag(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds only the container, so the card's inner views are looked up again on every bind
     * because its children are replaced each time.
     */
    public static class ViewHolder extends NpBaseRecycleTag {
        @BindView(R.id.card_layout)
        RelativeLayout card_layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CardAdapter(Context context, List<CardBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void handDataAndView(ViewHolder holder, final CardBean data, int position) {

        // With attachToRoot true, inflate appends to the container, so without this a reused
        // holder would show the previous card stacked with the new one.
        holder.card_layout.removeAllViews();
        View view;
        switch (data.getCardType()) {
            case CardBean.TYPE_SPORT:
                // With attachToRoot true, inflate returns the root it was given, card_layout
                // itself, so the findViewById calls below search the whole container.
                view = LayoutInflater.from(context).inflate(R.layout.include_card_sport, holder.card_layout, true);
                TextView tv_card_sport_type = view.findViewById(R.id.tv_card_sport_type);
                TextView tv_sport_date = view.findViewById(R.id.tv_sport_date);
                TextView tv_sport_hour = view.findViewById(R.id.tv_sport_hour);
                TextView tv_sport_minute = view.findViewById(R.id.tv_sport_minute);
                SportDataTable sportData = (SportDataTable) data.getObject();
                if (sportData != null) {
                    // Takes characters 5 to 9 of the stored date; for a string of the form
                    // yyyy-MM-dd this yields MM-dd, and a string shorter than 10 characters throws
                    // StringIndexOutOfBoundsException.
                    tv_sport_date.setText(sportData.getDate().substring(5, 10));
                    // sportTime is in seconds: hours and zero-padded minutes, for example 3900
                    // gives "1" and "05".
                    int sportTime = sportData.getSportTime();
                    tv_sport_hour.setText(String.format(Locale.US, "%d", sportTime / 3600));
                    tv_sport_minute.setText(String.format(Locale.US, "%02d", sportTime / 60 % 60));
                    SportUtils.showSportType(tv_card_sport_type,sportData.getDataType(),sportData.getSportType());
                } else {
                    // Without a record, hours and minutes both show 0 (not 00) and the date view
                    // keeps its layout default.
                    tv_sport_hour.setText("0");
                    tv_sport_minute.setText("0");
                    tv_card_sport_type.setText("");
                }
                break;
            case CardBean.TYPE_CALORIE:
                view = LayoutInflater.from(context).inflate(R.layout.include_card_calorie, holder.card_layout, true);
                TextView tv_target_calorie = view.findViewById(R.id.tv_target_calorie);
                TextView tv_today_calorie = view.findViewById(R.id.tv_today_calorie);
                // The stored target is read again on every bind; if none is found, a fresh
                // WristbandTarget with its constructor defaults is used.
                WristbandTarget target = SharedPrefereceTarget.read();
                if (target == null) target = new WristbandTarget();
                // The label shows the raw target even when it is 0 or negative, while the ratio
                // below substitutes 100 for a non-positive target so the progress never divides by
                // zero.
                tv_target_calorie.setText(target.getCalorie() + "Kcal");
                float targetCalorie = target.getCalorie() > 0 ? target.getCalorie() : 100;
                // This card ignores the bean's object and queries today's step record for the
                // current user itself.
                StepDataTable stepDataTable = StepServiceImpl.getInstance().findTodayStepData(UserUtil.getUid());
                // The stored value is divided by 1000: e.g. 45600 gives 45.6, shown as 45 because
                // intValue truncates, and against a non-positive target the ratio is 45.6 / 100 =
                // 0.456.
                float todayCalorie = (stepDataTable != null ? stepDataTable.getCalorie() : 0) / 1000f;
                tv_today_calorie.setText(String.format(Locale.US, "%d", Float.valueOf(todayCalorie).intValue()));
                // The ratio is passed unclamped, so it exceeds 1 once today's value passes the
                // target.
                ColumnViewUtils.updateProgress(view, todayCalorie / targetCalorie, R.drawable.bg_radius_300_column_calorie);
                break;
            case CardBean.TYPE_HR:
                view = LayoutInflater.from(context).inflate(R.layout.include_card_hr, holder.card_layout, true);
                HrDataTable hrData = (HrDataTable) data.getObject();
                // A null record leaves the layout's default text; the blood oxygen and temperature
                // cards below follow the same rule.
                if (hrData != null)
                    ((TextView) view.findViewById(R.id.tv_today_last_hr)).setText(hrData.getNumber());
                break;
            case CardBean.TYPE_BO:
                view = LayoutInflater.from(context).inflate(R.layout.include_card_bo, holder.card_layout, true);
                OxDataTable oxData = (OxDataTable) data.getObject();
                if (oxData != null)
                    ((TextView) view.findViewById(R.id.tv_today_last_bo)).setText(oxData.getNumber());
                break;
            case CardBean.TYPE_BP:
                view = LayoutInflater.from(context).inflate(R.layout.include_card_bp, holder.card_layout, true);
                BloodDataTable bloodData = (BloodDataTable) data.getObject();
                if (bloodData != null)
                    ((TextView) view.findViewById(R.id.tv_today_last_bp)).setText(bloodData.getBpH() + "/" + bloodData.getBpL());
                break;
            case CardBean.TYPE_SLEEP:
                view = LayoutInflater.from(context).inflate(R.layout.include_card_sleep, holder.card_layout, true);
                ((TextView) view.findViewById(R.id.tv_sleep_date)).setText(new SimpleDateFormat("MM-dd", Locale.US).format(new Date()));
                SleepDataTable sleepData = (SleepDataTable) data.getObject();
                if (sleepData != null) {
                    TextView tv_today_last_sleep_h = view.findViewById(R.id.tv_today_last_sleep_h);
                    TextView tv_today_last_sleep_m = view.findViewById(R.id.tv_today_last_sleep_m);
                    // getTotal is treated as minutes and split into zero-padded hours and minutes,
                    // e.g. 452 gives 07 and 32.
                    tv_today_last_sleep_h.setText(String.format(Locale.US, "%02d", sleepData.getTotal() / 60));
                    tv_today_last_sleep_m.setText(String.format(Locale.US, "%02d", sleepData.getTotal() % 60));
                }
                break;
            case CardBean.TYPE_DISTANCE:
                view = LayoutInflater.from(context).inflate(R.layout.include_card_distance, holder.card_layout, true);
                TextView tv_target_di = view.findViewById(R.id.tv_target_distance);
                TextView tv_today_di = view.findViewById(R.id.tv_today_distance);
                WristbandTarget targetDistance = SharedPrefereceTarget.read();
                if (targetDistance == null) targetDistance = new WristbandTarget();
                // The unit string is appended only to the target label; today's value below gets
                // no unit conversion here.
                String unitKm = UnitChangeHelper.getUnit_KM();
                tv_target_di.setText(targetDistance.getDistance() + unitKm);
                // A non-positive target is replaced by 5 for the ratio only; the label above still
                // shows the raw value.
                float tarDistance = targetDistance.getDistance() > 0 ? targetDistance.getDistance() : 5;
                StepDataTable stepDataTableDis = StepServiceImpl.getInstance().findTodayStepData(UserUtil.getUid());
                // Stored distance is divided by 1000 and printed with two decimals, e.g. 3250
                // gives 3.25, and against a non-positive target the ratio is 3.25 / 5 = 0.65.
                float todayDistance = (stepDataTableDis != null ? stepDataTableDis.getDistance() : 0) / 1000f;
                tv_today_di.setText(String.format(Locale.US, "%.2f", todayDistance));
                ColumnViewUtils.updateProgress(view, todayDistance / tarDistance, R.drawable.bg_radius_300_column_distance);

                break;

            case CardBean.TYPE_TEMP:
                view = LayoutInflater.from(context).inflate(R.layout.include_card_temp, holder.card_layout, true);
                TempDataTable tempData = (TempDataTable) data.getObject();
                if (tempData != null)
                    ((TextView) view.findViewById(R.id.tv_today_last_temp)).setText(tempData.getNumber());
                break;
        }

        // Each bind sets a new listener that replaces the one from the holder's previous card; it
        // captures this bind's bean, so a click opens the history for the card currently shown.
        holder.card_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calorie and distance open step-based history screens; a type not listed here
                // makes the click do nothing.
                switch (data.getCardType()) {
                    case CardBean.TYPE_SPORT:
                        context.startActivity(new Intent(context, SportHistoryListActivity.class));
                        break;
                    case CardBean.TYPE_CALORIE:
                        context.startActivity(new Intent(context, CalorieHistory.class));
                        break;
                    case CardBean.TYPE_DISTANCE:
                        context.startActivity(new Intent(context, DistanceHistory.class));
                        break;
                    case CardBean.TYPE_HR:
                        context.startActivity(new Intent(context, HRHistoryActivity.class));
                        break;
                    case CardBean.TYPE_BO:
                        context.startActivity(new Intent(context, BOHistoryActivity.class));
                        break;
                    case CardBean.TYPE_BP:
                        context.startActivity(new Intent(context, BPHistoryActivity.class));
                        break;
                    case CardBean.TYPE_SLEEP:
                        context.startActivity(new Intent(context, SleepHistoryActivity.class));
                        break;
                    case CardBean.TYPE_TEMP:
                        context.startActivity(new Intent(context, TempHistoryActivity.class));
                        break;

                }
            }
        });
    }
}
