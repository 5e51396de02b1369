/*
 * Base activity for titled screens. initView makes the title bar's left button finish the
 * activity, applies the app's title style, hides the bar's line and sets the black back icon;
 * subclasses inherit this by calling super.initView().
 */
package com.app.cy.mtkwatch.base;

import android.view.View;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.utils.TitleBarUtils;

import npBase.BaseCommon.widget.TitleBar;

/**
 * 功    能：带有标头的基类
 */

public abstract class TitleActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    protected TitleBar titleBar;
    @BindView(R.id.titleLine)
    protected View titleLine;

    @Override
    protected void initView() {
        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //改变Title文字颜色
         TitleBarUtils.setTitleInThisApp(titleBar);

        //隐藏横线
         TitleBarUtils.hideLine(titleBar);

        /**
         * 设置资源左或者中或者右ImageResource
         */
        titleBar.setLeftImage(R.mipmap.ico_back_black);
    }
}
