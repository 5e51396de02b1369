/*
 * Carries the single integer result code that the wristband returns for a setting command.
 */
package sdk.cy.part_data.data.wristband;

/**
 * 设置类指令的回复结果
 */
public class WristbandSetResult extends WristbandData {
    private int result;

    public WristbandSetResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
