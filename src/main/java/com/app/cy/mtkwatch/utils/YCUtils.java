/*
 * Turns lists and maps from a workout record into strings. Two methods build bracketed text by
 * hand and two build real JSON through org.json.
 */
package com.app.cy.mtkwatch.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 运动记录里列表和键值数据的字符串形式
 */
public class YCUtils {

    /**
     * 数值列表，如 "[120,130]"，空列表为 ""（详情页去掉中括号后按逗号拆分，空串即没有整公里）
     */
    public static String getStringByList(List<String> list) {
        // Items are joined as they are, without quotes, so the result is valid JSON only when
        // every item is a number.
        return list.isEmpty() ? "" : "[" + TextUtils.join(",", list) + "]";
    }

    /**
     * 字符串列表的 JSON 数组，如 ["120","130"]
     */
    public static String getStringByList2(List<String> list) {
        return new JSONArray(list).toString();
    }

    /**
     * 纬度 -> 经度，转成 [[纬度,经度],...]（保存时按 JSON 数组解析成坐标）
     */
    public static String getStringByMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder("[");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 1) sb.append(",");
            // Keys and values are written unquoted, in the map's own iteration order. An empty map
            // gives "[]". Example: {"22.5":"113.9"} gives [[22.5,113.9]].
            sb.append("[").append(entry.getKey()).append(",").append(entry.getValue()).append("]");
        }
        return sb.append("]").toString();
    }

    /**
     * 时间 -> 数值，转成 JSON 对象，如 {"60":"35"}
     */
    public static String getStringByMap2(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
