package sdk.cy.part_sdk;

public final class R {
    private R() {

    }
}
