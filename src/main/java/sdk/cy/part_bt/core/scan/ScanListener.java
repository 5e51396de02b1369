/*
 * Receives each scan result that passes the filter, or a failure code, from BleScanner.
 */
package sdk.cy.part_bt.core.scan;

import sdk.cy.part_bt.device.BleDevice;

public interface ScanListener {
    void onScan(BleDevice bleDevice);

    void onFailure(int errorCode);
}
