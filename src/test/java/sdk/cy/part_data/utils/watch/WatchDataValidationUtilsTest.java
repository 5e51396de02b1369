/*
 * Wraps a payload as $LHBT TJD_Dev TJD_APP 0, then its length, then the payload, closed by #.
 * WatchDataValidationUtils must accept that frame and reject a wrong length, a missing $ or other
 * names; WatchDataValidationImpl must also reject a malformed payload field.
 */
package sdk.cy.part_data.utils.watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WatchDataValidationUtilsTest {

    private static final String PAYLOAD = "X0,GET,0,2502_GHPOED2";

    @Test
    public void frameWithItsDeclaredLengthPasses() {
        assertTrue(WatchDataValidationUtils.checkData("$LHBT TJD_Dev TJD_APP 0 " + PAYLOAD.length() + " " + PAYLOAD + "#"));
    }

    @Test
    public void wrongLengthOrFramingFails() {
        assertFalse(WatchDataValidationUtils.checkData("$LHBT TJD_Dev TJD_APP 0 " + (PAYLOAD.length() + 1) + " " + PAYLOAD + "#"));
        assertFalse(WatchDataValidationUtils.checkData("LHBT TJD_Dev TJD_APP 0 " + PAYLOAD.length() + " " + PAYLOAD + "#"));
        assertFalse(WatchDataValidationUtils.checkData("$LHBT OTHER 0 " + PAYLOAD.length() + " " + PAYLOAD + "#"));
    }

    @Test
    public void theFullCheckRejectsCurrentDataWithABadStepField() {
        String good = "X0,GET,1,0|2024-3-5|1200|80|45";
        // This has the same length as good and differs only by the x in the third |-separated
        // field. The declared length is therefore right, and only a check of that field's contents
        // can reject it.
        String bad = "X0,GET,1,0|2024-3-5|12x0|80|45";
        assertTrue(WatchDataValidationImpl.checkData("$LHBT TJD_Dev TJD_APP 0 " + good.length() + " " + good + "#"));
        assertFalse(WatchDataValidationImpl.checkData("$LHBT TJD_Dev TJD_APP 0 " + bad.length() + " " + bad + "#"));
    }
}
