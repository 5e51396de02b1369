/*
 * Connects a DeviceFragment's layout to its view fields and click handlers. The constructor looks
 * up each required view under `source` and stores it in the fragment's fields. It also attaches
 * debounced click listeners that forward to the fragment's `click` or `clickWithOutConn`. Views
 * that only take clicks are also kept in private fields here, so that `unbind` can later detach
 * their listeners. `unbind` nulls the fragment's view fields, removes every listener this class
 * added and drops the target, and a second call throws IllegalStateException.
 */
package com.app.cy.mtkwatch.main.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.github.iielse.switchbutton.SwitchView;

import me.panpf.sketch.SketchImageView;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated. `unbind` sets it to null, and that null is what the guard in
   * `unbind` tests to reject a repeated call.
   */
  private DeviceFragment target;

  /**
   * Each listener-bearing view is kept here, whether or not the fragment also holds it, so
   * `unbind` can remove that view's listener.
   */
  private View llMaskView;
  private View svHrTimingEnableView;
  private View svHandLightEnableView;
  private View btnAddDeviceView;
  private View rlItemMsgPushView;
  private View btnUnbindDeviceView;
  private View rlItemCameraView;
  private View rlItemFindDevView;
  private View rlItemLongsitView;
  private View rlItemDrinkView;
  private View rlItemNotRemindView;
  private View rlItemUnitSetView;
  private View rlItemScreenLiveView;
  private View rlItemClockView;
  private View llDeviceDialView;
  private View itemDeviceOtaView;
  private View rlItemResetView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if `source` has no view with this id, and its error message
    // includes the description string. So the fragment's layout must contain every id looked up in
    // this constructor.
    view = Utils.findRequiredView(source, R.id.ll_mask, "field 'll_mask' and method 'click'");
    target.ll_mask = view;
    llMaskView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // released, so a quick double tap calls `click` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_not_device = Utils.findRequiredView(source, R.id.rl_not_device, "field 'rl_not_device'");
    target.nsv_had_device = Utils.findRequiredView(source, R.id.nsv_had_device, "field 'nsv_had_device'");
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.ll_state_battery = Utils.findRequiredView(source, R.id.ll_state_battery, "field 'll_state_battery'");
    target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    target.ll_device_battery = Utils.findRequiredView(source, R.id.ll_device_battery, "field 'll_device_battery'");
    target.tv_device_battery = Utils.findRequiredViewAsType(source, R.id.tv_device_battery, "field 'tv_device_battery'", TextView.class);
    target.ll_sync_info = Utils.findRequiredView(source, R.id.ll_sync_info, "field 'll_sync_info'");
    target.tv_device_sync_progress = Utils.findRequiredViewAsType(source, R.id.tv_device_sync_progress, "field 'tv_device_sync_progress'", TextView.class);
    // One view object serves two roles: it is the SwitchView field and the click source.
    // `castView` throws if the view with this id is not a SwitchView.
    view = Utils.findRequiredView(source, R.id.sv_hr_timing_enable, "field 'sv_hr_timing_enable' and method 'click'");
    target.sv_hr_timing_enable = Utils.castView(view, R.id.sv_hr_timing_enable, "field 'sv_hr_timing_enable'", SwitchView.class);
    svHrTimingEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_hand_light_enable, "field 'sv_hand_light_enable' and method 'click'");
    target.sv_hand_light_enable = Utils.castView(view, R.id.sv_hand_light_enable, "field 'sv_hand_light_enable'", SwitchView.class);
    svHandLightEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_new_firmware = Utils.findRequiredViewAsType(source, R.id.iv_new_firmware, "field 'iv_new_firmware'", ImageView.class);
    target.ll_dial_list = Utils.findRequiredViewAsType(source, R.id.ll_dial_list, "field 'll_dial_list'", LinearLayout.class);
    // These three views (add device, message push, unbind device) forward to `clickWithOutConn`
    // instead of `click`. Each handler receives the tapped view, so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_add_device, "method 'clickWithOutConn'");
    btnAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWithOutConn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_msg_push, "method 'clickWithOutConn'");
    rlItemMsgPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWithOutConn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind_device, "method 'clickWithOutConn'");
    btnUnbindDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWithOutConn(p0);
      }
    });
    // From here on, the setting rows, dial area and firmware item all forward to `click` with the
    // tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.rl_item_camera, "method 'click'");
    rlItemCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_find_dev, "method 'click'");
    rlItemFindDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_longsit, "method 'click'");
    rlItemLongsitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_drink, "method 'click'");
    rlItemDrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_not_remind, "method 'click'");
    rlItemNotRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_unit_set, "method 'click'");
    rlItemUnitSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_screen_live, "method 'click'");
    rlItemScreenLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_clock, "method 'click'");
    rlItemClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_dial, "method 'click'");
    llDeviceDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_device_ota, "method 'click'");
    itemDeviceOtaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_reset, "method 'click'");
    rlItemResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Collects the three dial previews into one array, in the order dial_show_1, dial_show_2,
    // dial_show_3. `arrayFilteringNull` drops null entries. Each element comes from
    // `findRequiredViewAsType`, which throws rather than returning null, so the array always has
    // exactly three entries.
    target.sketchImageView = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.dial_show_1, "field 'sketchImageView'", SketchImageView.class),
        Utils.findRequiredViewAsType(source, R.id.dial_show_2, "field 'sketchImageView'", SketchImageView.class),
        Utils.findRequiredViewAsType(source, R.id.dial_show_3, "field 'sketchImageView'", SketchImageView.class));
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else, so any later
    // call hits the guard on the next line.
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from referencing views that belong to the layout
    // being released.
    target.ll_mask = null;
    target.rl_not_device = null;
    target.nsv_had_device = null;
    target.tv_device_name = null;
    target.ll_state_battery = null;
    target.tv_device_state = null;
    target.ll_device_battery = null;
    target.tv_device_battery = null;
    target.ll_sync_info = null;
    target.tv_device_sync_progress = null;
    target.sv_hr_timing_enable = null;
    target.sv_hand_light_enable = null;
    target.iv_new_firmware = null;
    target.ll_dial_list = null;
    target.sketchImageView = null;

    // Each anonymous listener captures `target`. Removing the listeners stops the views from
    // keeping the fragment reachable, and then the view references themselves are dropped.
    llMaskView.setOnClickListener(null);
    llMaskView = null;
    svHrTimingEnableView.setOnClickListener(null);
    svHrTimingEnableView = null;
    svHandLightEnableView.setOnClickListener(null);
    svHandLightEnableView = null;
    btnAddDeviceView.setOnClickListener(null);
    btnAddDeviceView = null;
    rlItemMsgPushView.setOnClickListener(null);
    rlItemMsgPushView = null;
    btnUnbindDeviceView.setOnClickListener(null);
    btnUnbindDeviceView = null;
    rlItemCameraView.setOnClickListener(null);
    rlItemCameraView = null;
    rlItemFindDevView.setOnClickListener(null);
    rlItemFindDevView = null;
    rlItemLongsitView.setOnClickListener(null);
    rlItemLongsitView = null;
    rlItemDrinkView.setOnClickListener(null);
    rlItemDrinkView = null;
    rlItemNotRemindView.setOnClickListener(null);
    rlItemNotRemindView = null;
    rlItemUnitSetView.setOnClickListener(null);
    rlItemUnitSetView = null;
    rlItemScreenLiveView.setOnClickListener(null);
    rlItemScreenLiveView = null;
    rlItemClockView.setOnClickListener(null);
    rlItemClockView = null;
    llDeviceDialView.setOnClickListener(null);
    llDeviceDialView = null;
    itemDeviceOtaView.setOnClickListener(null);
    itemDeviceOtaView = null;
    rlItemResetView.setOnClickListener(null);
    rlItemResetView = null;
  }
}
