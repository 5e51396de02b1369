/*
 * Exposes the only-check frame validation publicly, while main runs the full check on a sample
 * device-info frame and prints the result.
 */
package sdk.cy.part_data.utils.watch;

public class WatchDataValidationUtils {

    public static void main(String[] args) {

        boolean result = WatchDataValidationImpl.checkData("$LHBT TJD_Dev TJD_APP 0 71 X0,GET,0,2502_GHPOED2,2.00,1,0,0,0,19," +
                "0,240@240@114176@2@YH@T5A@1.0@1.0#");
        System.out.println("设备信息result:" + result);

    }


    /**
     * 只校验数据格式是否正确
     *
     * @param data
     * @return
     */
    public static boolean checkData(String data) {
        return WatchDataValidationImpl.onlyCheckData(data);
    }


}
