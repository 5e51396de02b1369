/*
 * Looks up SportingDataActivity's stat texts, the pause, stop and start controls, the lock panels,
 * the slide toggle, the map and the three GPS bars. It attaches debounced click listeners to
 * pause, start and the lock icon. These three clickable views are also kept in private fields, so
 * unbind can detach their listeners after the activity's fields are cleared. Every lookup is
 * required, so a layout missing any of these ids fails when the binding is created.
 */
package com.app.cy.mtkwatch.main.sport.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.onlyloveyd.slidetoggleview.SlideToggleView;

import com.amap.api.maps.MapView;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.views.TouchLoadingView;

/**
 * Binds SportingDataActivity's views and routes pause/start to sportBtnOpsClick and the lock icon
 * to click.
 */
public class SportingDataActivity_ViewBinding implements Unbinder {
  private SportingDataActivity target;

  private View viewSportOpsPause;
  private View viewSportOpsStart;
  private View viewIvLock;

  public SportingDataActivity_ViewBinding(SportingDataActivity target) {
    // The decor view is the root, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SportingDataActivity_ViewBinding(final SportingDataActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup; pause and start are also stored on the target,
    // while the lock icon is kept only here.
    View view;
    target.tv_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    target.tv_sport_distance = Utils.findRequiredViewAsType(source, R.id.tv_sport_distance, "field 'tv_sport_distance'", TextView.class);
    target.tv_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tv_distance_unit'", TextView.class);
    target.tv_sport_calorie = Utils.findRequiredViewAsType(source, R.id.tv_sport_calorie, "field 'tv_sport_calorie'", TextView.class);
    target.tv_sport_pace = Utils.findRequiredViewAsType(source, R.id.tv_sport_pace, "field 'tv_sport_pace'", TextView.class);
    target.tvTimeCounter = Utils.findRequiredViewAsType(source, R.id.train_time_counter_tv, "field 'tvTimeCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sport_ops_pause, "field 'sport_ops_pause' and method 'sportBtnOpsClick'");
    target.sport_ops_pause = view;
    viewSportOpsPause = view;
    // Pause and start share sportBtnOpsClick, which receives the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportBtnOpsClick(p0);
      }
    });
    // The stop control gets no click listener from this binding; it is only assigned as a field.
    target.sport_ops_stop = Utils.findRequiredViewAsType(source, R.id.sport_ops_stop, "field 'sport_ops_stop'", TouchLoadingView.class);
    view = Utils.findRequiredView(source, R.id.sport_ops_start, "field 'sport_ops_start' and method 'sportBtnOpsClick'");
    target.sport_ops_start = view;
    viewSportOpsStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sportBtnOpsClick(p0);
      }
    });
    target.ll_lock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'll_lock'", LinearLayout.class);
    target.ll_unlock = Utils.findRequiredViewAsType(source, R.id.ll_unlock, "field 'll_unlock'", LinearLayout.class);
    target.slideToggleView = Utils.findRequiredViewAsType(source, R.id.slideToggleView, "field 'slideToggleView'", SlideToggleView.class);
    target.sport_map = Utils.findRequiredViewAsType(source, R.id.sport_map, "field 'sport_map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock, "method 'click'");
    viewIvLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The three bars keep the order gps_level_1, 2, 3 that updateGpsLevel indexes.
    target.arrGpsLevel = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.gps_level_1, "field 'arrGpsLevel'"),
        Utils.findRequiredView(source, R.id.gps_level_2, "field 'arrGpsLevel'"),
        Utils.findRequiredView(source, R.id.gps_level_3, "field 'arrGpsLevel'"));
  }

  @Override
  public void unbind() {
    SportingDataActivity target = this.target;
    // target is already null after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sport_type = null;
    target.tv_sport_distance = null;
    target.tv_distance_unit = null;
    target.tv_sport_calorie = null;
    target.tv_sport_pace = null;
    target.tvTimeCounter = null;
    target.sport_ops_pause = null;
    target.sport_ops_stop = null;
    target.sport_ops_start = null;
    target.ll_lock = null;
    target.ll_unlock = null;
    target.slideToggleView = null;
    target.sport_map = null;
    target.arrGpsLevel = null;

    // Listeners are detached last, through the private fields, because the target's own fields are
    // already null by this point.
    viewSportOpsPause.setOnClickListener(null);
    viewSportOpsPause = null;
    viewSportOpsStart.setOnClickListener(null);
    viewSportOpsStart = null;
    viewIvLock.setOnClickListener(null);
    viewIvLock = null;
  }
}
