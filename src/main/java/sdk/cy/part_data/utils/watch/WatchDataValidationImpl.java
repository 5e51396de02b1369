/*
 * Validates text frames from a watch, shaped as "$", header, index, declared length, payload and
 * "#". checkData and onlyCheckData both go through checkDataHeadFootAndContent, which checks the
 * outer markers and picks one of two parsers by the header the frame contains. Each parser strips
 * the markers, reads the space-separated index and length, and requires the payload to match that
 * length; in only-check mode it stops there. Otherwise the TJD parser dispatches on a numeric data
 * type to per-type checks, while the D A parser only logs the command kind. Failures return false
 * and print a message to standard output.
 */
package sdk.cy.part_data.utils.watch;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

class WatchDataValidationImpl {

    private static String TAG = WatchDataValidationImpl.class.getSimpleName();

    /**
     * Description： 总的数据头
     */
    static final String AllDataHeader = "$";
    /**
     * Description： 总的数据尾
     */
    static final String AllDataFooter = "#";
    /**
     * Description： 数据类型，区间0~9
     * 0-设备信息
     * 1-当前数据（记步，睡眠，心率）
     * 2-计步历史数据
     */

    static final int DataType_Device_Info = 0;
    /**
     * Only types 0 and 1 get content checks in parseTjdDevTjdAppData; any other type value is
     * accepted without inspection.
     */
    static final int DataType_Step_Sleep_Hr = 1;
    static final int DataType_Step_History = 2;
    static final int DataType_Sleep_History = 3;
    static final int DataType_Hr_History = 4;
    static final int DataType_Company_Device = 5;
    static final int DataType_Ecg_History = 6;
    static final int DataType_Battery = 7;
    static final int DataType_BO_History = 8;
    static final int DataType_Temp_History = 9;


    /**
     * Description： 校验TJD_Dev TJD_APP格式的数据
     *
     * @param data 原始数据
     * @return 是否合格
     */
    private static boolean parseTjdDevTjdAppData(String data, boolean onlyCheck) {
        // The header must sit at index 1, right after the "$" marker; a header found anywhere
        // else, or not at all (-1), rejects the frame.
        String header = "LHBT TJD_Dev TJD_APP ";
        int headerAt = data.indexOf(header);
        if (headerAt != 1) {
            log("数据格式有问题");
            return false;
        }
        // Drops the "$", the 21-character header and the trailing "#", so "$LHBT TJD_Dev TJD_APP 0
        // 71 X0,...#" becomes "0 71 X0,...".
        data = data.substring(header.length() + 1, data.length() - 1);
        log("去掉头尾的数据:" + data);
        String[] split = data.split(" ");
        // A non-numeric index or a missing length fails the frame.
        int index;
        int dataLenth;
        try {
            index = Integer.valueOf(split[0]);
            dataLenth = Integer.valueOf(split[1]);
        } catch (Exception e) {
            log("数据索引或长度不对");
            return false;
        }

        log("数据索引:" + index + "；数据长度:" + dataLenth);

        String lengthText = split[1];
        // The payload starts one space after the length text, which follows the index text.
        int lengthAt = data.indexOf(lengthText, split[0].length() + 1);
        // For "0 71 X0,...", lengthAt is 2 and the payload starts at 2 + 2 + 1 = 5; searching from
        // past the index text stops a length equal to the index from matching the index itself.
        data = data.substring(lengthAt + lengthText.length() + 1);
        log("实际数据" + data);

        // The payload is taken by substring, not by split, so spaces inside it count toward the
        // length and do not break the check.
        if (data.length() != dataLenth) {
            log("数据长度对不上");
            return false;
        }
        if (onlyCheck) { // 如果只是校验，就不往后解析了
            return true;
        }

        // These two prefixes are accepted before the 7-character strip and type parse below, which
        // their shape would fail: "X0,PS,GET," would leave "ET,..." as the type.
        if (data.startsWith("X0,PS,GET,")) {
            log("获取用户信息");
            return true;
        }

        if (data.startsWith("X1,SEND,BOxyDat,")) {
            log("得到血氧测量数据,设备端开启的");
            return true;
        }

        // 下面的数据解析，去掉前7个字符的指令前缀
        if (data.length() < 7) {
            log("数据长度不够");
            return false;
        }
        // The 7 characters are a command prefix such as "X0,GET,", leaving "0,2502_..." whose
        // first comma field is the data type.
        data = data.substring(7);


        log("有效数据:" + data);

        String[] dataType = data.split(",");
        try {
            // A non-numeric type or a missing second field throws and the catch returns false;
            // only the text between the first and second comma reaches the per-type check.
            int type = Integer.valueOf(dataType[0]);
            switch (type) {
                case DataType_Device_Info:
                    log("数据类型:设备信息");
                    // Device-info frames pass here once the type field parses, since the helper's
                    // result does not change the outcome.
                    checkDeviceInfoData(dataType[1]);
                    break;
                case DataType_Step_Sleep_Hr:
                    log("数据类型:当前数据(记步，睡眠，心率)");
                    return checkStepSleepHrData(dataType[1]);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Description： 校验"LHBT D A "格式的头的数据
     *
     * @param data 原始数据
     * @return 是否合格
     */
    private static boolean parseDAData(String data, boolean onlyCheck) {
        // Same framing as the TJD parser but with the 9-character header "LHBT D A ", and the
        // payload keeps its command prefix.
        String header = "LHBT D A ";
        int headerAt = data.indexOf(header);
        if (headerAt != 1) {
            log("数据格式有问题");
            return false;
        }
        data = data.substring(header.length() + 1, data.length() - 1);
        log("去掉头尾的数据:" + data);
        String[] split = data.split(" ");
        int index;
        int dataLenth;
        try {
            index = Integer.valueOf(split[0]);
            dataLenth = Integer.valueOf(split[1]);
        } catch (Exception e) {
            log("数据索引或长度不对");
            return false;
        }

        log("数据索引:" + index + "；数据长度:" + dataLenth);

        String lengthText = split[1];
        int lengthAt = data.indexOf(lengthText, split[0].length() + 1);
        data = data.substring(lengthAt + lengthText.length() + 1);
        log("实际数据" + data);

        if (data.length() != dataLenth) {
            log("数据长度对不上");
            return false;
        }
        if (onlyCheck) { // 如果只是校验，就不往后解析了
            return true;
        }

        log("有效数据:" + data);

        String[] dataType = data.split(",");
        try {

            // Any first comma field, including values other than X0 and X1, ends in true; the
            // switch only logs.
            String type = dataType[0];

            switch (type) {
                case "X0":
                    log("获取数据");
                    break;
                case "X1":
                    log("设置指令");
                    break;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * The TJD header is tested first, so a frame containing both header strings goes to the TJD
     * parser; a frame with neither returns false.
     */
    private static boolean checkDataHeadFootAndContent(String data, boolean onlyCheck) {

        log(data);

        // 校验头尾
        if (!data.startsWith(AllDataHeader) || !data.endsWith(AllDataFooter)) {
            log("数据头尾不对");
            return false;
        }

        if (data.contains("LHBT TJD_Dev TJD_APP ")) {
            return parseTjdDevTjdAppData(data, onlyCheck);

        } else if (data.contains("LHBT D A ")) {
            return parseDAData(data, onlyCheck);
        } else {
            log("未识别的数据类型");
        }
        return false;
    }


    /**
     * Description： 校验数据是否合格
     *
     * @param data 原始数据
     * @return 是否合格
     */
    public static boolean checkData(String data) {
        // Full validation: after the length match, the payload's type-specific content is examined
        // too.
        return checkDataHeadFootAndContent(data, false);
    }

    /**
     * Description： 只校验数据是否合格，什么也不必执行
     *
     * @param data 原始数据
     * @return 是否合格
     */
    public static boolean onlyCheckData(String data) {
        // Stops after the markers, header and length match; payload content is not examined.
        return checkDataHeadFootAndContent(data, true);
    }


    // 校验当前数据(计步，睡眠，心率)
    private static boolean checkStepSleepHrData(String data) {
        log("计步睡眠心率数据:" + data);

        log(data);

        // The backslashes are needed because split takes a regex, and a bare "|" matches the empty
        // string and would split between every character.
        String[] split = data.split("\\|");

        for (String s : split) {
            log(s);
        }

        // Fewer than two fields fails before the sub-type is read; sub-types other than 0, 1 and 3
        // pass with no further checks.
        int length = split.length;
        if (length < 2) {
            log("数据长度不够");
            return false;
        }

        try {
            int type = Integer.valueOf(split[0]);

            // Sub-type 0 is steps with 5 fields and a yyyy-M-d date, 1 is sleep with 3 fields, and
            // 3 is heart rate with 3 fields and a yyyy-M-d HH:mm:ss timestamp.
            switch (type) {
                case 0:
                    log("校验 计步数据");
                    if (length != 5) {
                        log("拆分的数组长度不对");
                        return false;
                    }
                    // The expected length is the string's own, so only the round trip in
                    // isLegalDate decides here.
                    boolean legalDate = isLegalDate(split[1].length(), split[1], "yyyy-M-d");
                    if (!legalDate) {
                        log("日期格式对不上");
                        return false;
                    }
                    for (int i = 2; i < length; i++) {
                        // Parsed only so that a non-integer field throws NumberFormatException,
                        // which the catch turns into false.
                        Integer.valueOf(split[i]);
                    }

                    break;
                case 1:
                    log("校验 睡眠数据");
                    if (length != 3) {
                        log("拆分的数组长度不对");
                        return false;
                    }
                    break;
                case 3:
                    log("校验 心率数据");
                    if (length != 3) {
                        log("拆分的数组长度不对");
                        return false;
                    }
                    if (length != 3) {
                        log("拆分的数组长度不对");
                        return false;
                    }
                    boolean legalDateTime = isLegalDate(split[1].length(), split[1],
                            "yyyy-M-d HH:mm:ss");
                    if (!legalDateTime) {
                        log("日期格式对不上");
                        return false;
                    }
                    for (int i = 2; i < length; i++) {
                        Integer.valueOf(split[i]);
                    }
                    break;
            }

            return true;

        } catch (Exception e) {
            return false;
        }
    }


    // 校验设备信息
    private static boolean checkDeviceInfoData(String deviceInfoData) {
        // Accepts any device-info text.
        return true;
    }


    private static void log(String s) {
        System.out.println(s);
    }


    /**
     * Description： 判断日期格式
     *
     * @param Length  日期字符串应有的长度
     * @param sDate
     * @param pattern
     */
    public static boolean isLegalDate(int Length, String sDate, String pattern) {
        // A null string, or one whose length differs from Length, is rejected before parsing.
        if (null == sDate || sDate.length() != Length) {
            return false;
        }
        // SimpleDateFormat parses leniently by default, so an out-of-range field such as month 13
        // rolls over and formats back differently, failing the comparison; a zero-padded month
        // fails against pattern M the same way, because formatting drops the leading zero.
        DateFormat formatter = new SimpleDateFormat(pattern);
        try {
            // 解析后再格式化，与原字符串一致才算合法
            return sDate.equals(formatter.format(formatter.parse(sDate)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
