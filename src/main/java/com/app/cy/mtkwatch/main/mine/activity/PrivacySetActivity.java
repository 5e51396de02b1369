/*
 * Shows the privacy settings screen. It gives the base class its layout, and after the base sets
 * up its views it hides the subtitle state view and sets the title.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.view.View;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;

public class PrivacySetActivity extends TitleSubActivity {

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_privacy_set;
    }

    @Override
    protected void initView() {
        super.initView();
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.privacy_setting);
    }
}
