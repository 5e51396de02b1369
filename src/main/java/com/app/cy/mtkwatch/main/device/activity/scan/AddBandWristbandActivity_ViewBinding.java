/*
 * Binds the four views of AddBandWristbandActivity to its fields by resource id after the parent
 * binding runs, and sets them back to null on unbind.
 */
package com.app.cy.mtkwatch.main.device.activity.scan;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity_ViewBinding;

public class AddBandWristbandActivity_ViewBinding extends TitleActivity_ViewBinding {
    private AddBandWristbandActivity target;

    @UiThread
    public AddBandWristbandActivity_ViewBinding(AddBandWristbandActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBandWristbandActivity_ViewBinding(AddBandWristbandActivity target, View source) {
        super(target, source);

        this.target = target;

        target.iv_scan_view = Utils.findRequiredViewAsType(source, R.id.iv_scan_view, "field 'iv_scan_view'", ImageView.class);
        target.ll_scan_anim = Utils.findRequiredView(source, R.id.ll_scan_anim, "field 'll_scan_anim'");
        target.ll_device_list = Utils.findRequiredView(source, R.id.ll_device_list, "field 'll_device_list'");
        target.rv_device_list = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rv_device_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddBandWristbandActivity target = this.target;
        // A second unbind throws, because the first call clears target; fields are set to null
        // before the parent unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_scan_view = null;
        target.ll_scan_anim = null;
        target.ll_device_list = null;
        target.rv_device_list = null;

        super.unbind();
    }
}
