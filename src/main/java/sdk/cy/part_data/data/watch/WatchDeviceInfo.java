package sdk.cy.part_data.data.watch;

/**
 * @description 设备详细信息
 */

public class WatchDeviceInfo extends WatchData {

}
