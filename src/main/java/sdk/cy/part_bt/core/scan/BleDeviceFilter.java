package sdk.cy.part_bt.core.scan;

/**
 * 扫描过滤：返回 true 的设备才交给 ScanListener
 */
public abstract class BleDeviceFilter<T> {
    public abstract boolean filter(T device);
}
