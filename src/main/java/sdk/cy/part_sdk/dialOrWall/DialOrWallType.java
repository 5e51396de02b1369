/*
 * Chooses between raw bin-file bytes and a decoded, resized image.
 */
package sdk.cy.part_sdk.dialOrWall;

public enum DialOrWallType {
    TYPE_BIN,
    TYPE_IMAGE,
}
