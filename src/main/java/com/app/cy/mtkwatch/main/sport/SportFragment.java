/*
 * Shows each of the four phone sport types with its name and the current user's total distance,
 * and starts a workout once the permissions that type needs are granted. initView fills the names
 * from the sport_type array and then the totals. A REFRESH_SPORT observer event recomputes the
 * totals on the UI thread. The array index i of each bound view is also the sport type passed to
 * the database and to SportingDataActivity, so the ids in the annotations must stay in type order.
 */
package com.app.cy.mtkwatch.main.sport;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.BaseFragment;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.main.sport.activity.SportHistoryListActivity;
import com.app.cy.mtkwatch.main.sport.activity.SportingDataActivity;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CyPermissionRequester;
import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动页：四种手机运动（0 户外跑 1 室内跑 2 徒步 3 骑行）各自的累计距离，点击开始一次运动；查看运动记录
 */
public class SportFragment extends BaseFragment {

    @BindViews({R.id.tv_sport_name_0, R.id.tv_sport_name_1, R.id.tv_sport_name_2, R.id.tv_sport_name_3})
    TextView[] tv_sport_name;
    @BindViews({R.id.tv_sport_total_0, R.id.tv_sport_total_1, R.id.tv_sport_total_2, R.id.tv_sport_total_3})
    TextView[] tv_sport_total;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void initView() {
        String[] sportTypes = getResources().getStringArray(R.array.sport_type);
        // The loop runs over the four views, so the sport_type array needs at least four entries
        // or this throws.
        for (int i = 0; i < tv_sport_name.length; i++) {
            tv_sport_name[i].setText(sportTypes[i]);
        }
        updateTotal();
    }

    /**
     * 各运动类型的累计距离（库里是米）
     */
    private void updateTotal() {
        String uid = UserUtil.getUid();
        for (int i = 0; i < tv_sport_total.length; i++) {
            // Each type i is queried for this user id, and the metre total is formatted by
            // SportUtils.showDistance according to the unit setting.
            SportUtils.showDistance(tv_sport_total[i], SportServiceImpl.getInstance().totalDistance(uid, i));
        }
    }

    @OnClick({R.id.ll_sport_start_0, R.id.ll_sport_start_1, R.id.ll_sport_start_2, R.id.ll_sport_start_3, R.id.rl_sport_history})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_sport_start_0:
                startSport(0);
                break;
            case R.id.ll_sport_start_1:
                startSport(1);
                break;
            case R.id.ll_sport_start_2:
                startSport(2);
                break;
            case R.id.ll_sport_start_3:
                startSport(3);
                break;
            case R.id.rl_sport_history:
                startActivity(SportHistoryListActivity.class);
                break;
        }
    }

    /**
     * 户外运动要定位权限，计步（骑行以外）在 Android 10 起要运动识别权限，授权后才开始
     */
    private void startSport(final int sportType) {
        List<String> group = new ArrayList<>();
        // Only type 1 skips location, and only type 3 skips activity recognition. For example,
        // type 0 on API 29 asks for both location permissions plus activity recognition, while
        // type 1 on API 28 puts nothing in the group.
        if (sportType != 1) {
            group.add(Manifest.permission.ACCESS_FINE_LOCATION);
            group.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Activity recognition became a runtime permission in Android 10 (API 29), so older
        // systems do not ask for it.
        if (sportType != 3 && Build.VERSION.SDK_INT >= 29) {
            group.add("android.permission.ACTIVITY_RECOGNITION");
        }
        CyPermissionInfo info = createPermission(group.toArray(new String[0]));
        info.setMessage(getResources().getString(R.string.permission_sport));
        // The info is stored on the shared basePermissionService, and the requester reads it from
        // there.
        basePermissionService.setPermissionInfo(info);
        CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
            @Override
            public void onGetPermissionResult(boolean allGranted) {
                // The fragment may already be detached when the result arrives, so getActivity is
                // checked; the type travels as the int extra "sportType".
                if (allGranted && getActivity() != null) {
                    startActivity(new Intent(getActivity(), SportingDataActivity.class).putExtra("sportType", sportType));
                }
            }

            @Override
            public void onDisagree() {

            }
        });
    }

    @Override
    public void onObserver(ObjType objType, Object obj) {
        super.onObserver(objType, obj);
        // Skips other events, and skips the refresh when there is no activity or the views are
        // unbound; tv_sport_total is null before binding and after unbind.
        if (objType != ObjType.REFRESH_SPORT || null == getActivity() || null == tv_sport_total) {
            return;
        }
        // Observer events may arrive off the main thread, so the query and the view updates are
        // posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateTotal();
            }
        });
    }
}
