/*
 * A single condition entry whose main field can only be read.
 */
package com.app.cy.mtkwatch.netModule.entity.weather;

public class Weather {
    //Clear, Clouds, Rain ...
    private String main;

    public String getMain() {
        return main;
    }
}
