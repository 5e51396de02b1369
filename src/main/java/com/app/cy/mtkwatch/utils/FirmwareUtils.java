package com.app.cy.mtkwatch.utils;

public class FirmwareUtils {
    /**
     * True only when firmwareNew has the same major number as currentFirmware and, with the dots
     * removed, is greater: "5.07.01" (50701) over "5.06.06" (50606). A null or unparsable version
     * returns false.
     */
    public static boolean canOTA(String currentFirmware,String firmwareNew){
        boolean canOtaRt = false;

        try {
            int swOldSplit = Integer.valueOf(currentFirmware.split("\\.")[0]);
            int swNewSplit =  Integer.valueOf(firmwareNew.split("\\.")[0]);

            int swOld = Integer.valueOf(currentFirmware.replace(".",""));
            int swNew =  Integer.valueOf(firmwareNew.replace(".",""));
            if(swOldSplit == swNewSplit){
                if(swNew > swOld) {
                    canOtaRt = true;
                }
            }else canOtaRt = false;

        }catch (Exception ex){ex.printStackTrace();}

        return canOtaRt;
    }
}
