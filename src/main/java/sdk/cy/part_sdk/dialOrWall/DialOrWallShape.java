/*
 * Lists the outline shapes a dial or wallpaper can have.
 */
package sdk.cy.part_sdk.dialOrWall;

public enum DialOrWallShape {
    Shape_Circle,
    Shape_Rectangle,
    Shape_Square,
    Shape_Racket,
    Shape_Oval,
}
