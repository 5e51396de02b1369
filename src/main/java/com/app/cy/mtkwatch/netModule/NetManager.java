/*
 * Sends the app's HTTP calls to the backend through one eagerly created singleton. Each public
 * method builds a relative path, and for POSTs a YCReqParaObj of form fields with an optional log
 * file. It then passes them to cySendPost or cySendGet. Those prefix NetCfg's domain, drop the
 * request when the network is down, attach freshly signed headers, and give the inherited
 * sendPostRequest or sendGetRequest a YCResponseParser built from the listener and the expected
 * response classes. Every listener gets the shared error-code parser, which forwards server error
 * codes to WelveDexCodeParserHelper.
 */
package com.app.cy.mtkwatch.netModule;

import android.text.TextUtils;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.netModule.cfg.UserCfg;
import com.app.cy.mtkwatch.netModule.entity.app.AppVersionEntity;
import com.app.cy.mtkwatch.netModule.entity.device.FirmwareInfoEntity;
import com.app.cy.mtkwatch.netModule.entity.dial.DialPageData;
import com.app.cy.mtkwatch.netModule.entity.dial.DialTypeEntity;
import com.app.cy.mtkwatch.netModule.entity.help.HelpEntity;
import com.app.cy.mtkwatch.netModule.entity.weather.WeatherEntity;
import com.app.cy.mtkwatch.sp.SpMap;
import com.google.gson.Gson;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;

import me.panpf.sketch.util.SketchMD5Utils;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_extra.log.CYLog;

import welvedex.runchinaup.core.abs.IRequest;
import welvedex.runchinaup.core.ycimpl.data.YCResp;
import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.data.YCRespListData;
import welvedex.runchinaup.core.ycimpl.parser.YCErrCodeParser;
import welvedex.runchinaup.core.ycimpl.parser.YCResponseParser;
import welvedex.runchinaup.core.ycimpl.request.YCReqParaObj;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;
import welvedex.runchinaup.log.CYNetLog;
import welvedex.runchinaup.utils.NetworkUtils;

public class NetManager extends IRequest implements UserCfg {
    /**
     * Supplies the per-request random value hashed into the "random" header.
     */
    private static final SecureRandom secureRandom = new SecureRandom();
    /**
     * Created when the class loads, so the constructor's link to WelveDexCodeParserHelper exists
     * before any request.
     */
    private static NetManager netManager = new NetManager();
    /**
     * One instance shared by all requests; it is attached to each listener just before sending.
     */
    private YCErrCodeParser ycErrCodeParser = null;
    private WelveDexCodeParserHelper welveDexCodeParserHelper;

    public static NetManager getNetManager() {
        return netManager;

    }

    /**
     * Built anew for every request, so timestamp, random and sign differ on each call.
     */
    private static HashMap<String, String> createHeaders() {
        HashMap<String, String> headMap = new HashMap<>();
        //请求头加入设备信息
        String deviceFirmware = SpMap.getDeviceRealName();//设备名称
        // TextUtils.isEmpty is true for both null and "", so the header and the signature always
        // get a non-empty value ("-") when no device is known.
        headMap.put("equipment-model", TextUtils.isEmpty(deviceFirmware) ? "-" : deviceFirmware);
        deviceFirmware = SpMap.getDeviceFirmware();//软件版本号
        headMap.put("firmware-small-version", TextUtils.isEmpty(deviceFirmware) ? "-" : deviceFirmware);
        //请求头加入时间戳
        headMap.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        //请求头加入随机数
        headMap.put("random", SketchMD5Utils.md5("" + secureRandom.nextDouble()));
        //请求头加入语言
        headMap.put("language", "zh_cn");
        //请求头加入签名
        headMap.put("sign", SketchMD5Utils.md5(headMap.get("equipment-model") + headMap.get("firmware-small-version") + headMap.get("random") + headMap.get("timestamp") + "SIGN_SECRET_PLACEHOLDER"));
        CYNetLog.log("headerJson" + new Gson().toJson(headMap));
        return headMap;
    }

    private NetManager() {
        welveDexCodeParserHelper = WelveDexCodeParserHelper.getNetCodeParserHelper();

        // Routes each server error code and message to the helper, which decides whether to close
        // the loading dialog.
        ycErrCodeParser = new YCErrCodeParser() {
            @Override
            public void parser(Integer code, String msg) {
                welveDexCodeParserHelper.onErrorCode(code, msg);
            }

            @Override
            public void handComplete() {
                super.handComplete();
            }
        };
    }

    /**
     * which is  post request
     */
    private void cySendPost(String url, YCReqParaObj obj, YCResponseListener responseListener, Class<?>... tClass) {
        // Callers pass only the path; the domain is read at call time.
        url = NetCfg.getDomainUrl() + url;
        // When offline the listener receives no callback; only the log and the NetWorkHelper
        // notification happen.
        if (!NetworkUtils.isAvailable(MainApplication.getMainApplication())) {
            CYNetLog.logAndSave("当前网络不可用");
            NetWorkHelper.getInstance().notifyNetNotAvailable();
            return;
        }
        HashMap<String, String> headers = createHeaders();//添加请求头
        // A fresh request object receives the caller's fields through addPara, and the caller's
        // file path and name are re-attached through uploadFile.
        YCReqParaObj request = YCReqParaObj.create();
        if (obj != null) {
            request.addPara(obj);
            request.uploadFile(obj.getFilePath(), obj.getFileName());
        }
        CYNetLog.logAndSave("=====================POST===============");
        CYNetLog.logAndSave("请求的url = " + url);
        CYNetLog.logAndSave("请求的headers = " + headers);
        CYNetLog.logAndSave("请求的参数 = " + new Gson().toJson(request));

        responseListener.cfgYCErrCodeParser(ycErrCodeParser);
        // An absent class list (tClass null) falls back to parsing the reply as a plain YCResp.
        sendPostRequest(url, new YCResponseParser(responseListener, tClass == null ? new Class[]{YCResp.class} : tClass), request == null ? null : request.getFormBody(), headers);
    }

    /**
     * which is  get request
     */
    private void cySendGet(String url, YCResponseListener responseListener, Class<?>... tClass) {
        url = NetCfg.getDomainUrl() + url;
        if (!NetworkUtils.isAvailable(MainApplication.getMainApplication())) {
            CYNetLog.logAndSave("当前网络不可用");
            NetWorkHelper.getInstance().notifyNetNotAvailable();
            return;
        }
        HashMap<String, String> headers = createHeaders();//添加请求头

        CYNetLog.logAndSave("=====================GET===============");
        CYNetLog.logAndSave("请求的url = " + url);
        CYNetLog.logAndSave("请求的headers = " + headers);
        responseListener.cfgYCErrCodeParser(ycErrCodeParser);
        // Same fallback as the POST path: no classes means YCResp.
        sendGetRequest(url, new YCResponseParser(responseListener, tClass == null ? new Class[]{YCResp.class} : tClass), headers);
    }

    /**
     * 上传文件
     */
    public void uploadLogFile(YCResponseListener<YCRespData> responseListener) {
        YCReqParaObj object = YCReqParaObj.create();
        File file = CYLog.getBleLogFile();
        // If the log file is missing, the POST is still sent, just without an attachment.
        if (file.exists()) {
            NpLog.log("日志存在");
            // The server always receives the log under this fixed file name, whatever the local
            // file is called.
            object.uploadFile(file.getPath(), "cwBleLog.txt");
        } else {
            NpLog.log("日志不存在");
        }

        cySendPost("/upload/upload.html", object, responseListener, YCRespData.class);
    }

    /**
     * 获取天气
     */
    public void getWeather(double latitude, double longitude, YCResponseListener<YCRespData<WeatherEntity>> responseListener) {
        // Coordinates are appended using Java's default double-to-text form, e.g. 22.5 and 114.0.
        cySendGet("/weather/onecall.html?exclude=minutely,hourly,alerts&lat=" + latitude + "&lon=" + longitude + "&units=metric", responseListener, YCRespData.class, WeatherEntity.class);
    }

    /**
     * 获取新固件版本号
     */
    public void getFirmware(YCResponseListener<YCRespData<FirmwareInfoEntity>> responseListener) {
        cySendGet("/api/firmware/getNewVersion.html", responseListener, YCRespData.class, FirmwareInfoEntity.class);
    }

    /**
     * 查询表盘类别
     */
    public void getDialTypes(YCResponseListener<YCRespListData<DialTypeEntity>> responseListener) {
        cySendGet("/api/clockDial/types.html", responseListener, YCRespListData.class, DialTypeEntity.class);
    }

    /**
     * 获取表盘下载地址
     */
    public void getDialDownloadPath(String dialId, YCResponseListener<YCRespData<String>> responseListener) {
        cySendGet("/api/clockDial/getDownUrl.html?id=" + dialId, responseListener, YCRespData.class, String.class);
    }

    /**
     * 根据分类获取表盘列表
     */
    public void getDialList(String typeId, YCResponseListener<YCRespData<DialPageData>> listener) {
        // Page 1 with limit 999 asks for the whole category in a single response instead of
        // paging.
        String url = "/api/clockDial/page.html?page=1&limit=999&typeId=" + typeId;

        cySendGet(url, listener, YCRespData.class, DialPageData.class);
    }

    /**
     * 检查新版本
     */
    public void getAppCheck(YCResponseListener<YCRespData<AppVersionEntity>> responseListener) {
        cySendGet("/api/appVersion/getByMarking.html?marking=com.app.cy.mtkwatch", responseListener, YCRespData.class, AppVersionEntity.class);
    }

    public void getFile(String type, YCResponseListener responseListener) {
        // Casting null to Class<?>[] makes tClass itself null, so cySendGet parses the reply as
        // YCResp.
        cySendGet("/api/fileConfig/getByKey.html?key=" + type, responseListener, (Class<?>[]) null);
    }

    /**
     * 意见反馈
     */
    public void feedback(String content, String contact, boolean uploadLog, YCResponseListener<YCRespData> responseListener) {
        YCReqParaObj object = YCReqParaObj.create();
        object.addPara("content", content);
        object.addPara("contact", contact);
        // The log is attached only when the user asked for it and the file exists; otherwise only
        // content and contact are posted.
        if (uploadLog) {
            File file = CYLog.getBleLogFile();
            if (file.exists()) {
                NpLog.log("日志存在");
                object.uploadFile(file.getPath(), "cwBleLog.txt");
            } else {
                NpLog.log("日志不存在");
            }
        }
        cySendPost("/api/opinion/submit.html", object, responseListener, YCRespData.class);
    }

    /**
     * 获取帮助中心类型列表
     */
    public void getHelperTypes(YCResponseListener<YCRespListData<HelpEntity>> responseListener) {
        cySendGet("/api/helpCenter/types.html", responseListener, YCRespListData.class, HelpEntity.class);
    }

    /**
     * 获取帮助信息
     */
    public void getHelpList(String helperDetailId, YCResponseListener<YCRespListData<HelpEntity>> responseListener) {
        cySendGet("/api/helpCenter/answers.html?id=" + helperDetailId, responseListener, YCRespListData.class, HelpEntity.class);
    }
}
