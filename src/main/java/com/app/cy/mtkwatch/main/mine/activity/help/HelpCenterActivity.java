/*
 * First help screen: asks NetManager.getHelperTypes for help categories and lists them. Tapping
 * one opens HelpQAActivity, with that category's id and getNameCn value as the "id" and "title"
 * extras. helpEntityList is the same list object the adapter displays. The response callback
 * therefore refills it in place on the UI thread, then notifies the adapter.
 */
package com.app.cy.mtkwatch.main.mine.activity.help;

import android.content.Intent;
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

public class HelpCenterActivity extends TitleSubActivity {

    @BindView(R.id.rv_help_type)
    RecyclerView rv_help_type;

    private HelpAdapter helpAdapter;

    /**
     * Handed to the adapter by reference, so it must be changed in place and never reassigned.
     */
    private List<HelpEntity> helpEntityList = new ArrayList<>();

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_help_center;
    }

    @Override
    protected void initView() {
        super.initView();

        // INVISIBLE hides the view but keeps its layout space.
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.help_center);

        helpAdapter = new HelpAdapter(this, helpEntityList) {
            @Override
            protected void onItemClick(HelpEntity data) {
                Intent intent = new Intent(HelpCenterActivity.this.getActivity(), HelpQAActivity.class);
                // HelpQAActivity.initView reads these extras under the same keys.
                intent.putExtra("id", data.getId());
                intent.putExtra("title", data.getNameCn());
                HelpCenterActivity.this.startActivity(intent);
            }
        };

        rv_help_type.setLayoutManager(new LinearLayoutManager(this));
        rv_help_type.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#DDDDDD"), -1, dp2px(1)));

        // Only onSuccess is handled; if the request fails the list simply stays empty.
        NetManager.getNetManager().getHelperTypes(new YCResponseListener<YCRespListData<HelpEntity>>() {
            @Override
            public void onSuccess(final YCRespListData<HelpEntity> dataYCRespListData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before addAll means a repeated response replaces the rows
                        // instead of appending duplicates.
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
