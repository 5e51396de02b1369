/*
 * A checked exception, so every lookup in the command container must handle the case of an
 * unregistered command.
 */
package sdk.cy.part_data.exception;

/**
 * 指令未在 WristbandCommandContainer 中注册
 */
public class WristbandCommandNotFoundException extends Exception {
    public WristbandCommandNotFoundException(String message) {
        super(message);
    }
}
