/*
 * Adds a subtitle text, a switch and a second divider to the titled screen. It re-applies the back
 * action and icon after TitleActivity's setup, and it receives Bluetooth connection changes from
 * onResume until onDestroy.
 */
package com.app.cy.mtkwatch.base;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.github.iielse.switchbutton.SwitchView;

import npBase.BaseCommon.widget.TitleBar;

import sdk.cy.part_sdk.manager.core.BtManager;

/**
 * 功    能：带有标头+子标头的基类
 */

public abstract class TitleSubActivity extends TitleActivity {

    /**
     * These fields hide TitleActivity's fields of the same names; both sets refer to the same
     * views because each binding class fills its own set.
     */
    @BindView(R.id.titleBar)
    protected TitleBar titleBar;
    @BindView(R.id.titleLine)
    protected View titleLine;

    @BindView(R.id.tv_sub_title)
    protected TextView subTitleBar;

    @BindView(R.id.sv_sub_state)
    protected SwitchView sv_sub_state;
    @BindView(R.id.sub_titleLine)
    protected View sub_titleLine;

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 设置资源左或者中或者右ImageResource
         */
        titleBar.setLeftImage(R.mipmap.ico_back_black);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterConnCallback(this);
    }
}
