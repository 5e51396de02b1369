package com.app.cy.mtkwatch.genser.step;

import com.app.cy.mtkwatch.sp.SpMap;

/**
 * 计步换算：步数转距离、距离转卡路里、配速
 */
public class StepUtils {

    /**
     * 步数转距离（米），步长按身高估算（未设置身高按 170cm）
     *
     * @param mode 0 走路，其他为跑步
     */
    public static double getDistanceByStep(int steps, int mode) {
        float height = SpMap.getUserHeight() > 0 ? SpMap.getUserHeight() : 170;
        double stride = height * (mode == 0 ? 0.415 : 0.65) / 100d;
        return steps * stride;
    }

    /**
     * 卡路里（千卡）= 体重（kg）× 距离（km）× 系数
     *
     * @param type 0 户外跑 1 室内跑 2 徒步 3 骑行
     */
    public static double getCalorieByDistance(int distance, int weight, int type) {
        double[] factor = {1.036, 1.036, 0.8214, 0.6142};
        return weight * (distance / 1000d) * factor[type];
    }

    /**
     * 配速：每公里用时（秒），距离为 0 时返回 0
     *
     * @param distance 米（传英里数值时得到每英里用时）
     */
    public static float getSpaceString(float distance, int seconds) {
        if (distance <= 0) {
            return 0;
        }
        return seconds * 1000f / distance;
    }
}
