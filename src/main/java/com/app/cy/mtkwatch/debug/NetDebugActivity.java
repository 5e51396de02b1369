/*
 * Debug screen whose buttons each fire one NetManager request with fixed sample arguments, so
 * backend calls can be triggered by hand. initView lets the parent do its setup first, then
 * attaches one click listener per button id. Each click issues its request with a new
 * YCResponseListener. Only the weather request uses a typed listener, receiving
 * YCRespData<WeatherEntity>. The others use the raw listener type, so their onSuccess takes a
 * plain Object.
 */
package com.app.cy.mtkwatch.debug;

import android.view.View;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.entity.weather.WeatherEntity;

import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

/**
 * 接口调试
 */
public class NetDebugActivity extends TitleActivity {
    @Override
    protected int loadLayout() {
        return R.layout.activity_debug_net;
    }


    @Override
    protected void initView() {
        // Runs first so the parent's setup is complete before any view is looked up by id.
        super.initView();

        // Requests weather for a fixed pair of coordinate values.
        findViewById(R.id.btn_get_weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed listener makes the success payload arrive as YCRespData wrapping a
                // WeatherEntity rather than as an Object.
                NetManager.getNetManager().getWeather(39.91667, 116.41667, new YCResponseListener<YCRespData<WeatherEntity>>() {
                    @Override
                    public void onSuccess(YCRespData<WeatherEntity> respData) {

                    }
                });
            }
        });

        // The firmware, dial-type, app-check and help-type requests take only a listener, so these
        // buttons have no arguments to vary.
        findViewById(R.id.btn_get_firwmare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetManager.getNetManager().getFirmware(new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });


        findViewById(R.id.btn_get_dialTypes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetManager.getNetManager().getDialTypes(new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });

        findViewById(R.id.btn_get_dialList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetManager.getNetManager().getDialList("", new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });

        findViewById(R.id.btn_get_dialDownloadPath).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a dial download path with the fixed argument "1".
                NetManager.getNetManager().getDialDownloadPath("1", new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });

        findViewById(R.id.btn_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits feedback with the placeholder texts "aaa" and "bbb" and the boolean flag
                // set to true.
                NetManager.getNetManager().feedback("aaa", "bbb", true, new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });

        findViewById(R.id.btn_appCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetManager.getNetManager().getAppCheck(new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });

        findViewById(R.id.btn_getFile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the file named by the key "Privacy_ZH".
                NetManager.getNetManager().getFile("Privacy_ZH", new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });

        findViewById(R.id.btn_getTypes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetManager.getNetManager().getHelperTypes(new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });

        findViewById(R.id.btn_getDoc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed as a String, so its full digit sequence reaches NetManager
                // unchanged, with no numeric parsing.
                NetManager.getNetManager().getHelpList("948544301710381056", new YCResponseListener() {
                    @Override
                    public void onSuccess(Object respData) {

                    }
                });
            }
        });
    }
}
