/*
 * Main screen of the app. When its view is set up, it reconnects to a saved device if one has a
 * MAC, loads four fragments into a pager that the tab bar drives, hides two log buttons, and asks
 * for location permission before starting location. A handler posts refreshStep 5 seconds after
 * each resume, and 3 seconds after each STOP_SYNC_ALL event that arrives while the screen is
 * resumed. Pausing drops any pending post. The back key sends the user to the home screen instead
 * of closing the screen.
 */
package com.app.cy.mtkwatch.main;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.BaseActivity;
import com.app.cy.mtkwatch.ble.GpsLocationHelper;
import com.app.cy.mtkwatch.main.device.DeviceFragment;
import com.app.cy.mtkwatch.main.health.HealthFragment;
import com.app.cy.mtkwatch.main.mine.MineFragment;
import com.app.cy.mtkwatch.main.sport.SportFragment;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CyPermissionRequester;
import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.sp.SharedPrefereceDevice;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.xuexiang.xui.XUI;

import java.util.ArrayList;

import npBase.BaseCommon.widget.YCViewPager;

import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_sdk.manager.core.BtManager;

public class MainActivity extends BaseActivity {




    @BindView(R.id.main_viewPage)
    YCViewPager main_viewPage;
    @BindView(R.id.tabbar)
    JPTabBar mTabbar;

    /**
     * The fragments are kept in fields so that initViewPager reuses the same instances if it is
     * called again.
     */
    private HealthFragment homeFragment;
    private SportFragment sportFragment;
    private MineFragment mineFragment;
    private DeviceFragment deviceFragment;

    //Tab的标题
    @Titles
    public static final int[] mTitles = {R.string.app_name_main, R.string.app_name_main, R.string.app_name_main,
            R.string.app_name_main};
    //选中时显示的图标
    @SeleIcons
    public static final int[] mSelectIcons = {R.mipmap.nav_health_select,
            R.mipmap.nav_sport_select,
            R.mipmap.nav_device_select, R.mipmap.nav_mine_select};
    //未选中时显示的图标
    @NorIcons
    public static final int[] mNormalIcons = {R.mipmap.nav_health_unselect,
            R.mipmap.nav_sport_unselect,
            R.mipmap.nav_device_unselect,
            R.mipmap.nav_mine_unselect};

    /**
     * Pager pages in this order: health, sport, device, mine. The same order is used by the icon
     * arrays above, so tab i shows fragment i.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    private FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Created with the looper of the thread that builds the activity, so refreshStep runs on that
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * The delayed refresh after STOP_SYNC_ALL is posted only while this is true. onResume sets it
     * to true and onPause to false.
     */
    private boolean canReadData = false;

    Runnable refreshStep = new Runnable() {
        @Override
        public void run() {

        }
    };

    @Override
    protected int loadLayout() {
        return R.layout.activity_main;
    }




    @Override
    protected void initView() {
        BleDevice bleDevice = SharedPrefereceDevice.read();
        // A saved device counts only when the record is non-null and its MAC is non-empty;
        // otherwise no reconnect is tried.
        boolean hasSaveDevices = bleDevice != null && !TextUtils.isEmpty(bleDevice.getMac());
        if (hasSaveDevices) {//是否手动连接过
         BtManager.getInstance().connectDevice(bleDevice.getMac());
        }

        mTabbar.setGradientEnable(true);//设置是否渐变,默认否
        mTabbar.setPageAnimateEnable(true);//设置是否开启切换动画

        mTabbar.setTabTypeFace(XUI.getDefaultTypeface());
        mTabbar.setContainer(main_viewPage);
        // The list must be filled before setAdapter below, because the adapter's getCount reads
        // its size, and an empty list would give the pager zero pages.
        this.initViewPager();
        fragmentPagerAdapter =  new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentArrayList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentArrayList.get(position);
            }
        }

        ;
        main_viewPage.setAdapter(fragmentPagerAdapter);
        main_viewPage.setScanScroll(true);
        // With four pages, a limit of 3 keeps every fragment alive whichever page is shown.
        main_viewPage.setOffscreenPageLimit(3);


        this.findViewById(R.id.btn_log_ble).setVisibility(View.GONE);
        this.findViewById(R.id.btn_log_net).setVisibility(View.GONE);
        //请求基础PD 定位权限


        CyPermissionInfo permissionInfo = this.createPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionInfo.setMessage(this.getResources().getString(R.string.permission_weather));
        this.basePermissionService.setPermissionInfo(permissionInfo);
        // allGranted is not checked here: any result starts location, while onDisagree leaves it
        // off.
        CyPermissionRequester.requestPermission(this.basePermissionService, this, new PermissionCallback() {
            @Override
            public void onGetPermissionResult(boolean allGranted) {
                GpsLocationHelper.getInstance().startLocation(true);
            }

            @Override
            public void onDisagree() {

            }
        });
    }
    /**
     * 初始化Fragment
     */
    private void initViewPager() {
        // Clearing first keeps a repeated call from adding the fragments twice.
        fragmentArrayList.clear();
        if (homeFragment == null) {
            homeFragment = new HealthFragment();
        }
        if (sportFragment == null) {
            sportFragment = new SportFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }

        if (deviceFragment == null) {
            deviceFragment = new DeviceFragment();
        }
        // Add order sets pager positions: 0 health, 1 sport, 2 device, 3 mine.
        fragmentArrayList.add(homeFragment);
        fragmentArrayList.add(sportFragment);
        fragmentArrayList.add(deviceFragment);
        fragmentArrayList.add(mineFragment);
    }

    @Override
    public void onObserver(ObjType what, Object data) {
        super.onObserver(what, data);
        if (what == ObjType.STOP_SYNC_ALL) {
            //手环同步数据结束后,更新ui
            this.handler.removeCallbacksAndMessages(null);
            if (canReadData) {
                this.handler.postDelayed(refreshStep, 3000);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        canReadData = true;

        if (this.handler != null) {
            // Clearing before posting means repeated resumes keep only one scheduled refresh.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(refreshStep, 5000);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        canReadData = false;
        if (this.handler != null) {
            // With no post left pending, nothing runs while the screen is paused.
            this.handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so super does not finish the activity and it stays
        // in its task. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            //监听返回按钮,回到桌面
            //实例化Intent
            Intent intent = new Intent();
            //设置action 为 Intent.ACTION_MAIN
            intent.setAction(Intent.ACTION_MAIN);
            //设置category为 Intent.CATEGORY_HOME
            intent.addCategory(Intent.CATEGORY_HOME);
            //执行操作
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
