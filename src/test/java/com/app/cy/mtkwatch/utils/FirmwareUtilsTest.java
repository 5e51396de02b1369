package com.app.cy.mtkwatch.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** canOTA(watch firmware, server firmware): only a newer firmware of the watch's own major line. */
public class FirmwareUtilsTest {
    @Test
    public void onlyANewerFirmwareOfTheSameLineCanBeFlashed() {
        assertTrue(FirmwareUtils.canOTA("5.06.06", "5.07.01"));
        assertFalse(FirmwareUtils.canOTA("5.07.01", "5.07.01"));
        assertFalse(FirmwareUtils.canOTA("5.08.00", "5.07.01"));
        assertFalse(FirmwareUtils.canOTA("4.09.09", "5.07.01"));
        assertFalse(FirmwareUtils.canOTA("1.0.0", "5.07.01"));
    }
}
