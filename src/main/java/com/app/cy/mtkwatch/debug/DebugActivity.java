/*
 * Debug screen with one button that seeds the local database with sample health records through
 * DbDebugData.
 */
package com.app.cy.mtkwatch.debug;

import android.view.View;

import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;

public class DebugActivity extends TitleSubActivity {


    @Override
    protected int loadLayout() {
        return R.layout.activity_debug;
    }


    @Override
    protected void initView() {
        super.initView();
        subTitleBar.setText("Debug");
    }

    @OnClick({R.id.btn_debug_db_data})
    void click(View view) {
        // The id check makes the handler ignore any other view that might be bound to it.
        if (view.getId() == R.id.btn_debug_db_data) {
            DbDebugData.debugData();
        }
    }
}
