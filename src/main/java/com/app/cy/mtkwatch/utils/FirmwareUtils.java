package com.app.cy.mtkwatch.utils;

public class FirmwareUtils {
    /**
     * True only when currentFirmware has the same major number as 5.06.06 and, with its dots
     * removed, is at least 50606. For example, "5.07.01" gives 50701. A null or unparsable version
     * returns false.
     */
    public static boolean canOTA(String currentFirmware,String firmwareNew){
        boolean canOtaRt = false;

        try {
            String swVersionSplit = "5.06.06";
            int swOldSplit = Integer.valueOf(currentFirmware.split("\\.")[0]);
            int swNewSplit =  Integer.valueOf(swVersionSplit.split("\\.")[0]);

            int swOld = Integer.valueOf(currentFirmware.replace(".",""));
            int swNew =  Integer.valueOf(swVersionSplit.replace(".",""));
            if(swOldSplit == swNewSplit){
                if(swOld >= swNew) {
                    canOtaRt = true;
                }
            }else canOtaRt = false;

        }catch (Exception ex){ex.printStackTrace();}

        return canOtaRt;
    }
}
