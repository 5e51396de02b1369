/*
 * Question-and-answer screen for one help category. initView reads the "id" and "title" extras set
 * by HelpCenterActivity and shows the title. It fetches that category's entries with
 * NetManager.getHelpList(id) and lists them through HelpQAAdapter. As in the help center, results
 * are copied into the list the adapter already holds, on the UI thread.
 */
package com.app.cy.mtkwatch.main.mine.activity.help;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.entity.help.HelpEntity;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_sdk.manager.core.BtManager;

import welvedex.runchinaup.core.ycimpl.data.YCRespListData;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

public class HelpQAActivity extends TitleSubActivity {

    @BindView(R.id.rv_help_type)
    RecyclerView rv_help_type;

    private HelpQAAdapter helpAdapter;

    private List<HelpEntity> helpEntityList = new ArrayList<>();

    /**
     * The empty defaults are overwritten in initView; if an extra is missing, getStringExtra gives
     * null, and that null is what gets sent or shown.
     */
    String id = "";
    String title = "";

    @Override
    protected int loadLayout() {
        // Reuses the help center layout, which is why the list view is also bound as rv_help_type.
        return R.layout.activity_mine_help_center;
    }

    @Override
    protected void initView() {
        super.initView();

        sv_sub_state.setVisibility(View.INVISIBLE);

        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");

        subTitleBar.setText(title);

        helpAdapter = new HelpQAAdapter(this, helpEntityList);

        rv_help_type.setLayoutManager(new LinearLayoutManager(this));
        rv_help_type.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#CCCCCC"), -1, dp2px(1)));

        NetManager.getNetManager().getHelpList(id, new YCResponseListener<YCRespListData<HelpEntity>>() {
            @Override
            public void onSuccess(final YCRespListData<HelpEntity> dataYCRespListData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clear then addAll keeps the adapter's list instance and drops rows from
                        // any earlier response.
                        helpEntityList.clear();
                        helpEntityList.addAll(dataYCRespListData.getData());
                        helpAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        rv_help_type.setAdapter(helpAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume this activity is removed from BtManager's connection callbacks.
        BtManager.getInstance().unRegisterConnCallback(this);
    }
}
