package sdk.cy.part_data.data.watch;

import sdk.cy.part_data.data.BtData;

/**
 * 手表数据公共类
 */
public class WatchData extends BtData {

}
