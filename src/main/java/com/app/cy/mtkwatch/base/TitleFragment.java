/*
 * Fragment base with a bound title bar; initView passes -1 to setLeftImage and applies the app's
 * title text style.
 */
package com.app.cy.mtkwatch.base;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.utils.TitleBarUtils;

import npBase.BaseCommon.widget.TitleBar;

public abstract class TitleFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    protected TitleBar titleBar;

    @Override
    protected void initView() {
        titleBar.setLeftImage(-1);
        //改变Title文字颜色
       TitleBarUtils.setTitleInThisApp(titleBar);
        titleBar.setLeftImage(-1);
    }
}
