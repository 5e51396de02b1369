/*
 * Records five feature flags for a wristband: sleep, bp, bo, temp and dial. Each flag is false
 * until its setter runs, and toString lists all five.
 */
package sdk.cy.part_data.data.wristband.function;

import sdk.cy.part_data.data.wristband.WristbandData;

public class WristbandFunction extends WristbandData {
    private boolean sleep;
    private boolean bp;
    private boolean bo;
    private boolean temp;
    private boolean dial;

    public boolean isSleep() {
        return sleep;
    }

    public void setSleep(boolean sleep) {
        this.sleep = sleep;
    }

    public boolean isBp() {
        return bp;
    }

    public void setBp(boolean bp) {
        this.bp = bp;
    }

    public boolean isBo() {
        return bo;
    }

    public void setBo(boolean bo) {
        this.bo = bo;
    }

    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public boolean isDial() {
        return dial;
    }

    public void setDial(boolean dial) {
        this.dial = dial;
    }

    @Override
    public String toString() {
        // After the five flags and "} ", the text inherited from WristbandData is appended, so the
        // output ends with whatever the base class prints.
        return new StringBuffer("WristbandFunction{")
                .append("sleep=").append(sleep)
                .append(", bp=").append(bp)
                .append(", bo=").append(bo)
                .append(", temp=").append(temp)
                .append(", dial=").append(dial)
                .append("} ").append(super.toString())
                .toString();
    }
}
