/*
 * The outcome of trying to send a command.
 */
package sdk.cy.part_sdk.manager.command;

/**
 * 指令发送结果（只表示是否发出，不代表手环已应答）
 */
public enum CommandSendResult {
    SUCCESSFUL,
    NOT_CONNECTED,
    PLS_WAIT,
    NOT_FOUND
}
