/*
 * Pairs a WristbandMessageType with a content string. Both start null and are set only through
 * their setters, with no checks.
 */
package sdk.cy.part_data.data.wristband.notifyMsg;

import sdk.cy.part_data.data.wristband.WristbandData;

public class WristbandMessage extends WristbandData {
    private WristbandMessageType wristbandMessageType;
    private String messageContent;

    public WristbandMessageType getWristbandMessageType() {
        return wristbandMessageType;
    }

    public void setWristbandMessageType(WristbandMessageType wristbandMessageType) {
        this.wristbandMessageType = wristbandMessageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
