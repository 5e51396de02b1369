/*
 * Hands over raw received bytes for debugging.
 */
package sdk.cy.part_sdk.debug;

/**
 * 调试用：收到的原始数据
 */
public interface BtDebugCallback {
    void onReceive(byte[] data);
}
