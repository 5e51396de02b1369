package sdk.cy.part_data.data.wristband.step;

/**
 * 分段计步的一段：与 WristbandStepDetail.MinuteDetail 同一数据（解析器与界面用此名）
 */
public class WristbandStepPartData extends WristbandStepDetail.MinuteDetail {
}
