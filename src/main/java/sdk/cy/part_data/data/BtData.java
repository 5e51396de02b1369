package sdk.cy.part_data.data;

import java.io.Serializable;

/**
 * 蓝牙数据公共类（手环、手表数据的父类）。Serializable：数据对象会放进 Intent 传递（如闹钟）。
 */
public class BtData implements Serializable {
}
