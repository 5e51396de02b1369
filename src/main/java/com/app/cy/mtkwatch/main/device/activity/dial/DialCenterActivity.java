/*
 * Shows the dial center screen: a scrollable tab bar above a pager, with one tab and one
 * DialListFragment for each dial category fetched through NetManager. initView sets up the tab bar
 * and the pager, installs an adapter that reads fragmentDialList, and then calls loadDialTypes.
 * The response rebuilds the tabs, the category list and the fragment list together on the UI
 * thread, then notifies both views. While WristbandDialPushHelper reports a push in progress, the
 * title bar's left button and the back key show a toast instead of leaving the screen.
 */
package com.app.cy.mtkwatch.main.device.activity.dial;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.entity.dial.DialTypeEntity;
import com.app.cy.mtkwatch.utils.LanguageUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.util.ArrayList;
import java.util.List;

import npBase.BaseCommon.util.toast.XToastUtils;
import npBase.BaseCommon.widget.YCViewPager;

import sdk.cy.part_sdk.manager.syncOrDial.WristbandDialPushHelper;

import welvedex.runchinaup.core.ycimpl.data.YCRespListData;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * 表盘中心
 */
public class DialCenterActivity extends TitleSubActivity {

    @BindView(R.id.tabSegment)
    TabSegment mTabSegment;
    @BindView(R.id.dial_viewPage)
    YCViewPager dial_viewPage;

    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Filled in step with fragmentDialList and the tabs, so index i refers to the same category in
     * all three.
     */
    private List<DialTypeEntity> dialTypeEntityList = new ArrayList<>();
    private List<DialListFragment> fragmentDialList = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_dial;
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps the display awake while the screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        subTitleBar.setText(R.string.dial_center);
        sv_sub_state.setVisibility(View.INVISIBLE);

        dial_viewPage.setScanScroll(true);
        // Blocks leaving through the title bar while a dial push is running. The same check guards
        // the back key in onKeyDown.
        titleBar.setLeftViewOnClickListener(v -> {
            if (WristbandDialPushHelper.getInstance().isPushing()) {
                XToastUtils.toast(R.string.is_pushing_dial);
            } else {
                finish();
            }
        });

        // 44 dp converted to pixels. The same value is used both for the gap between tabs and for
        // the bar's left and right padding.
        final int titleMargin = DensityUtils.dp2px(this, 44f);

        // 设置导航view属性
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(titleMargin);
        mTabSegment.setupWithViewPager(dial_viewPage, false);
        mTabSegment.setPadding(titleMargin, 0, titleMargin, 0);

        // Selecting a tab moves the pager to the same index. The other callbacks are deliberately
        // left empty.
        mTabSegment.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                dial_viewPage.setCurrentItem(index);
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
        // Reads fragmentDialList directly, so changes to that list reach the pager only after
        // notifyDataSetChanged.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentDialList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentDialList.get(position);
            }
        };
        dial_viewPage.setAdapter(fragmentPagerAdapter);

        loadDialTypes();
    }

    // 获取表盘分类和fragment
    private void loadDialTypes() {
        NetManager.getNetManager().getDialTypes(new YCResponseListener<YCRespListData<DialTypeEntity>>() {
            @Override
            public void onSuccess(final YCRespListData<DialTypeEntity> dialTypeEntityYCRespListData) {

                // Switches to the UI thread before any tab, list or adapter is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the tabs and both lists first means a repeated response
                        // replaces the old categories instead of adding to them.
                        mTabSegment.reset();
                        dialTypeEntityList.clear();
                        fragmentDialList.clear();

                        List<DialTypeEntity> dialTypeEntities = dialTypeEntityYCRespListData.getData();
                        // A null or empty result leaves no tabs and no pages.
                        if (dialTypeEntities != null && dialTypeEntities.size() > 0) {
                            dialTypeEntityList.addAll(dialTypeEntities);

                            for (DialTypeEntity dialTypeEntity : dialTypeEntities) {

                                String dialTypeName = dialTypeEntity.getName();

                                //中文名转换为当前语言
                                if (!LanguageUtil.isCN()) {
                                    // Only these three category names, as sent in Chinese, are
                                    // swapped for localized strings, and only outside a Chinese
                                    // locale. Any other name is shown as received.
                                    if ("内置".equals(dialTypeName)) {
                                        dialTypeName = getResources().getString(R.string.dial_inner);
                                    } else if ("全部".equals(dialTypeName)) {
                                        dialTypeName = getResources().getString(R.string.dial_all);
                                    } else if ("热门".equals(dialTypeName)) {
                                        dialTypeName = getResources().getString(R.string.dial_hot);
                                    }
                                }

                                TabSegment.Tab dialType = new TabSegment.Tab(dialTypeName);
                                mTabSegment.addTab(dialType);

                                // Each fragment is handed its category entity before it is added
                                // to the pager's list.
                                DialListFragment fragment = new DialListFragment();
                                fragment.setDialTypeEntity(dialTypeEntity);
                                fragmentDialList.add(fragment);
                            }
                        }

                        // Both the pager and the tab bar are notified after the lists are
                        // complete, so they see the same count.
                        fragmentPagerAdapter.notifyDataSetChanged();
                        mTabSegment.notifyDataChanged();

                        mTabSegment.selectTab(0);
                    }
                });
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while a dial push is running. All other keys, and back when no
        // push is running, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && WristbandDialPushHelper.getInstance().isPushing()) {
            XToastUtils.toast(R.string.is_pushing_dial);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
