/*
 * Holds the settings for one task: a command enum, an optional operation type, an optional data
 * payload and an optional description string. Each field can be read and replaced through getters
 * and setters. The four constructors differ only in which optional fields they fill, and the
 * fields they leave out stay null until a setter assigns them.
 */
package sdk.cy.part_sdk.manager.task;

import sdk.cy.part_data.ble.wristband.WristbandDataOpsType;
import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;

public class WristbandTaskInfo { // 表示每个任务的相关配置项

    /**
     * No constructor sets this field, so it stays null unless setTaskInfo is called.
     */
    private String taskInfo; // 这个字段是任务本身所描述的字符串

    private WristbandCommandEnum wristbandCommandEnum; // 任务标识
    /**
     * This is null when the object is built with the command-only constructor or the
     * command-and-data constructor.
     */
    private WristbandDataOpsType opsType;
    /**
     * This is null when the object is built with the command-only constructor or the
     * command-and-ops-type constructor.
     */
    private WristbandData wristbandData;

    // 下面有四种任务的构造方式
    public WristbandTaskInfo(WristbandCommandEnum wristbandCommandEnum) {
        this.wristbandCommandEnum = wristbandCommandEnum;
    }

    public WristbandTaskInfo(WristbandCommandEnum wristbandCommandEnum, WristbandDataOpsType opsType) {
        this.wristbandCommandEnum = wristbandCommandEnum;
        this.opsType = opsType;
    }

    public WristbandTaskInfo(WristbandCommandEnum wristbandCommandEnum, WristbandData wristbandData) {
        this.wristbandCommandEnum = wristbandCommandEnum;
        this.wristbandData = wristbandData;
    }

    public WristbandTaskInfo(WristbandCommandEnum wristbandCommandEnum, WristbandDataOpsType opsType, WristbandData wristbandData) {
        this.wristbandCommandEnum = wristbandCommandEnum;
        this.opsType = opsType;
        this.wristbandData = wristbandData;
    }

    public WristbandCommandEnum getWristbandCommandEnum() {
        return wristbandCommandEnum;
    }

    public void setWristbandCommandEnum(WristbandCommandEnum wristbandCommandEnum) {
        this.wristbandCommandEnum = wristbandCommandEnum;
    }

    public WristbandDataOpsType getOpsType() {
        return opsType;
    }

    public void setOpsType(WristbandDataOpsType opsType) {
        this.opsType = opsType;
    }

    public WristbandData getWristbandData() {
        return wristbandData;
    }

    public void setWristbandData(WristbandData wristbandData) {
        this.wristbandData = wristbandData;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    /**
     * The method returns this, so a description can be chained onto construction, e.g. new
     * WristbandTaskInfo(cmd).setTaskInfo(text).
     */
    public WristbandTaskInfo setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
        return this;
    }
}
