// Stand-in for the watch (a BLE device that can't be had here): a peripheral over Robolectric's Bluetooth
// shadows. It advertises, serves the GATT services the SDK uses and answers the protocol that the SDK's
// packers, parsers and timeout tracker define, from its own state.
package stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import sdk.cy.part_data.ble.wristband.WristbandCommandContainer;
import sdk.cy.part_data.ble.wristband.WristbandDataOpsType;
import sdk.cy.part_data.data.wristband.brightScreen.WristbandBrightScreen;
import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.data.wristband.deviceSport.DeviceSportPart;
import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;
import sdk.cy.part_data.data.wristband.hr.WristbandTimingHrSwitch;
import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;
import sdk.cy.part_data.data.wristband.sleep.WristbandSleepTotal;
import sdk.cy.part_data.data.wristband.step.WristbandStepPartData;
import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingPart;
import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_data.utils.wristband.WristbandCRCUtil;
import sdk.cy.part_sdk.manager.core.WristbandUuid;

import static org.robolectric.Shadows.shadowOf;

public class StandInWatch {
    static final UUID FILE_SVC = UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
    static final UUID FILE_W = UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
    static final UUID FILE_N = UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");
    static final UUID DIS_SVC = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID FIRMWARE = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    static final Charset UTF8 = Charset.forName("UTF-8");
    //带操作类型字节（读 1 / 写 2 / 重置 3）的指令
    static final List<Integer> OPS = Arrays.asList(0x05, 0x06, 0x07, 0x16, 0x18, 0x19, 0x1c, 0x1f, 0x21);

    public final String mac, name;
    private final BluetoothDevice device;
    public int battery = 100;
    public String firmware = "1.0.0";
    /** dial codes (8 hex digits), the current one first */
    public final List<String> dials = new ArrayList<>();
    public final List<WristbandStepPartData> steps = new ArrayList<>();
    public final List<WristbandSleepTotal> sleeps = new ArrayList<>();
    public final Map<WristbandHealthEnum, List<WristbandTimingPart>> timing = new EnumMap<>(WristbandHealthEnum.class);
    public final List<DeviceSportPart> workouts = new ArrayList<>();
    /** what the app sent: every frame, the messages ("type:text"), weather by day, pushed dial files by name, the OTA file */
    public final List<byte[]> received = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();
    public final Map<Integer, byte[]> weather = new HashMap<>();
    public final Map<String, byte[]> pushedDials = new LinkedHashMap<>();
    public byte[] otaFile;
    public int findCount, lastCamera = -1;

    //settings as the app wrote them: key (reply code << 8 | slot) -> payload after code and ops byte
    private final Map<Integer, byte[]> kept = new HashMap<>();
    private final Map<Integer, byte[]> factory;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic mainN, fileN;
    private byte[] pending;
    private final ByteArrayOutputStream file = new ByteArrayOutputStream(), msg = new ByteArrayOutputStream();
    private String fileName;
    private int fileSize, fileCrc;

    /** A watch in range of the phone; the phone's Bluetooth must be on for it to be found. */
    public StandInWatch(String mac, String name) {
        this.mac = mac;
        this.name = name;
        for (WristbandHealthEnum e : WristbandHealthEnum.values()) timing.put(e, new ArrayList<WristbandTimingPart>());
        //出厂设置：SDK 自己的数据类默认值，经 SDK 的封包得到
        keep(WristbandDataPackerUtils.setDeviceLongSit(new WristbandLongSit()));
        for (int i = 0; i < 5; i++) {
            WristbandClock clock = new WristbandClock();
            clock.setNumber(i);
            keep(WristbandDataPackerUtils.setClock(clock));
        }
        for (int i = 0; i < 8; i++) keep(WristbandDataPackerUtils.setDeviceDrinkWater(new WristbandDrinkWater(i)));
        keep(WristbandDataPackerUtils.setNotRemind(new WristbandNotRemind()));
        keep(WristbandDataPackerUtils.setBrightScreen(new WristbandBrightScreen()));
        keep(WristbandDataPackerUtils.setTimingHrSwitch(new WristbandTimingHrSwitch()));
        keep(WristbandDataPackerUtils.setWeatherSwitch(new WristbandWeatherSwitch()));
        WristbandScreenLive screenLive = new WristbandScreenLive();
        screenLive.setScreenLiveTime(15);
        keep(WristbandDataPackerUtils.setScreenLive(screenLive));
        keep(WristbandDataPackerUtils.setTarget(new WristbandTarget()));
        keep(WristbandDataPackerUtils.setTimeUnitUser(new WristbandTimeUnitUser()));
        factory = new HashMap<>(kept);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
    }

    /** Advertises: flags, manufacturer data of company 0x1234 (scan record bytes 5-6 = 34 12), the name. */
    public void advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) throw new IllegalStateException("the phone's Bluetooth is off");
        byte[] n = name.getBytes(UTF8);
        byte[] record = cat(bytes(2, 0x01, 0x06, 3, 0xFF, 0x34, 0x12, n.length + 1, 0x09), n);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -55, System.nanoTime());
        shadowOf(scanner).addScanResult(result);
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) callback.onScanResult(1, result);
    }

    /** The link drops (out of range, watch off). */
    public void drop() {
        if (gatt != null) shadowOf(gatt).notifyDisconnection(mac);
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /** A setting frame as the app's packer builds it (WristbandDataPackerUtils.set*) becomes the watch's own. */
    public void keep(byte[] frame) {
        int code = frame[0] & 0xFF;
        //闹钟/喝水按编号保存，键用读回的指令码（设置码 +1）
        int key = code == 0x23 || code == 0x27 ? (code + 1) << 8 | (frame[1] & 0xFF) : (code == 0x25 ? 0x26 : code) << 8;
        kept.put(key, tail(frame, OPS.contains(code) ? 2 : 1));
    }

    /** The watch's reply to a read of a setting (get code; slot for clock/drink), to parse with WristbandDataParserUtils. */
    public byte[] setting(int getCode, int slot) {
        byte[] v = kept.get(getCode << 8 | (getCode == 0x24 || getCode == 0x28 ? slot : 0));
        return v == null ? null : cat(OPS.contains(getCode) ? bytes(getCode, WristbandDataOpsType.READ.getType()) : bytes(getCode), v);
    }

    /** The watch itself sends a frame, e.g. END_CALL, DEVICE_CAMREA 1/2/3, FIND_PHONE, MUSIC_CONTROL 1..5. */
    public void press(WristbandCommandEnum command, int... payload) throws Exception {
        byte[] f = new byte[payload.length + 1];
        f[0] = (byte) WristbandCommandContainer.getInstance().get(command);
        for (int i = 0; i < payload.length; i++) f[i + 1] = (byte) payload[i];
        send(mainN, f);
    }

    private void onConnect(final BluetoothGatt g) {
        ShadowBluetoothGatt sg = shadowOf(g);
        BluetoothGattCharacteristic fw = new BluetoothGattCharacteristic(FIRMWARE, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        fw.setValue(firmware.getBytes(UTF8));
        final BluetoothGattCharacteristic mainNotify = notifyChara(WristbandUuid.uuid_cha_notify), fileNotify = notifyChara(FILE_N);
        sg.addDiscoverableService(service(WristbandUuid.uuid_service, writeChara(WristbandUuid.uuid_cha_write), mainNotify));
        sg.addDiscoverableService(service(FILE_SVC, writeChara(FILE_W), fileNotify));
        sg.addDiscoverableService(service(DIS_SVC, fw));
        sg.allowCharacteristicNotification(mainNotify);
        sg.allowCharacteristicNotification(fileNotify);
        final BluetoothGattCallback appCallback = sg.getGattCallback();
        //夹在 app 的回调之前：收到写入时先回写成功，再按协议应答
        sg.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED && gt == gatt) gatt = null;
                appCallback.onConnectionStateChange(gt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gt, int status) {
                appCallback.onServicesDiscovered(gt, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gt, BluetoothGattCharacteristic c, int status) {
                appCallback.onCharacteristicRead(gt, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gt, BluetoothGattCharacteristic c, int status) {
                byte[] v = c.getValue().clone();
                appCallback.onCharacteristicWrite(gt, c, status);
                received.add(v);
                if (c.getUuid().equals(FILE_W)) onFile(v);
                else onMain(v);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gt, BluetoothGattCharacteristic c) {
                appCallback.onCharacteristicChanged(gt, c);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gt, BluetoothGattDescriptor d, int status) {
                appCallback.onDescriptorWrite(gt, d, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gt, int mtu, int status) {
                appCallback.onMtuChanged(gt, mtu, status);
            }
        });
        gatt = g;
        pending = null; // a frame half received before a drop is dropped
        app = appCallback;
        mainN = mainNotify;
        fileN = fileNotify;
        sg.notifyConnection(mac);
    }

    private void onMain(byte[] v) {
        int code = v[0] & 0xFF;
        if (code == 0x72) {
            onMessage(v);
            return;
        }
        WristbandCommandEnum command = WristbandCommandContainer.getInstance().get(code);
        if (command == null) return;
        switch (command) {
            case AUTH_BIND:
            case DEVICE_TYPE:
            case DATE_TIME:
            case DEVICE_LANG:
                keep(v);
                send(mainN, bytes(code));
                break;
            case WEATHER_DATA:
                weather.put(v[1] & 0xFF, tail(v, 1));
                send(mainN, bytes(code));
                break;
            case DEVICE_REAL_NAME:
                send(mainN, cat(bytes(code), Arrays.copyOf(name.getBytes(UTF8), 15)));
                break;
            case DEVICE_BATTERY:
                send(mainN, bytes(code, battery));
                break;
            case CLOCK_SET:
            case DRINK_WATER_SET:
            case LONG_SIT_SET:
                keep(v);
                break;
            case CLOCK_GET:
            case DRINK_WATER_GET:
            case LONG_SIT_GET:
                sendSetting(setting(code, v.length > 1 ? v[1] & 0xFF : 0));
                break;
            case BRIGHT_SCREEN:
            case NOT_REMIND:
            case TIME_UNIT_USER:
            case TIMING_HR_SWITCH:
            case WEATHER_SWITCH:
            case SCREEN_LIVE:
            case TARGET:
            case MUSIC_SWITCH:
            case DEVICE_ADV_NAME:
                WristbandDataOpsType ops = WristbandDataOpsType.mapping(v[1]);
                if (ops == WristbandDataOpsType.WRITE) {
                    keep(v);
                    send(mainN, v);
                } else if (ops == WristbandDataOpsType.READ) {
                    sendSetting(setting(code, 0));
                } else if (v[1] == WristbandDataOpsType.RESET.getType() && factory.containsKey(code << 8)) {
                    kept.put(code << 8, factory.get(code << 8));
                }
                break;
            case FIND_DEVICE:
                findCount++;
                send(mainN, cat(v, bytes(1)));
                break;
            case RESTORE_FACTORY:
                kept.clear();
                kept.putAll(factory);
                steps.clear();
                sleeps.clear();
                workouts.clear();
                weather.clear();
                for (List<WristbandTimingPart> l : timing.values()) l.clear();
                break;
            case DEVICE_CAMREA:
                lastCamera = v[1];
                break;
            case PART_SPORT:
                sendStepDetail(day(v[1]));
                break;
            case TOTAL_SPORT:
                sendTotalSport(day(v[1]));
                break;
            case TOTAL_SLEEP:
                sendSleep(day(v[1]));
                break;
            case TIMING_HR:
                sendTiming(WristbandHealthEnum.HR, 0, BtDataUtil.byte2IntRL(v[1], v[2], v[3], v[4]));
                break;
            case TIMING_DATA:
                sendTiming(v[1] == 1 ? WristbandHealthEnum.BO : v[1] == 2 ? WristbandHealthEnum.BP : WristbandHealthEnum.TEMP,
                        v[1], BtDataUtil.byte2IntRL(v[2], v[3], v[4], v[5]));
                break;
            case GET_ALL_DIAL:
                sendDials();
                break;
            case SET_CURRENT_DIAL:
                String current = BtDataUtil.byte2HexStr(BtDataUtil.reverse(tail(v, 1)));
                dials.remove(current);
                dials.add(0, current);
                break;
            case DELETE_PUSH_DIAL:
                dials.remove(BtDataUtil.byte2HexStr(BtDataUtil.reverse(tail(v, 1))));
                break;
            case START_MEASURE:
                sendMeasure(v[1]);
                break;
            default:
                //开始/结束同步（SDK 只等 40ms，应答反而会卡住同步）、重启、停止测量：不应答
                break;
        }
    }

    //消息推送：72 type total idx(从1起) 11 字节 UTF-8 crc8
    private void onMessage(byte[] v) {
        byte[] check = v.clone();
        check[15] = 0;
        if (WristbandCRCUtil.getCrc8(check) != v[15]) return;
        if (v[3] == 1) msg.reset();
        msg.write(v, 4, 11);
        if (v[3] == v[2]) messages.add(v[1] + ":" + new String(msg.toByteArray(), UTF8).replaceAll("\u0000+$", ""));
    }

    //de5bf72a 上的帧：BC op len(LE) crc16(LE) 数据，按长度把分包拼回一帧
    private void onFile(byte[] v) {
        pending = pending == null ? v : cat(pending, v);
        if (pending.length < 4 || pending.length < BtDataUtil.byte2IntRL(pending[2], pending[3]) + 6) return;
        byte[] f = pending;
        pending = null;
        if ((f[0] & 0xFF) != 0xBC) return;
        switch (f[1]) {
            case 0x31: //表盘 / OTA 开始：大小、文件 crc
            case 0x02:
                fileSize = BtDataUtil.byte2IntRL(f[7], f[8], f[9], f[10]);
                fileCrc = BtDataUtil.byte2IntRL(f[11], f[12]);
                fileName = f[1] == 0x31 ? new String(f, 16, f[15] & 0xFF, UTF8) : null;
                file.reset();
                send(fileN, fileFrame(f[1], bytes(0)));
                break;
            case 0x32:
            case 0x03:
                file.write(f, 8, f.length - 8);
                break;
            case 0x33:
                pushedDials.put(fileName, file.toByteArray());
                break;
            case 0x04:
                otaFile = file.toByteArray();
                boolean ok = otaFile.length == fileSize && BtDataUtil.calcCrc16ReturnInt(otaFile) == fileCrc;
                send(fileN, fileFrame(0x04, bytes(ok ? 0 : 1)));
                break;
            case 0x41: //运动记录：请求带当天零点的时间戳
                sendWorkouts(BtDataUtil.byte2IntRL(f[6], f[7], f[8], f[9]) & 0xFFFFFFFFL);
                break;
            default: //0x05：app 收到升级结果的确认
                break;
        }
    }

    private void sendSetting(byte[] reply) {
        if (reply != null) send(mainN, reply);
    }

    //分段计步：无数据 [54 FF]；否则 [54 F0 n] 加 n 包 [54 BCD年月日 序号 n 段(15分钟) 跑步 距离 步数 卡路里(各2字节LE)]
    private void sendStepDetail(String date) {
        List<WristbandStepPartData> day = stepsOf(date);
        if (day.isEmpty()) {
            send(mainN, bytes(0x54, 0xFF));
            return;
        }
        send(mainN, bytes(0x54, 0xF0, day.size()));
        for (int i = 0; i < day.size(); i++) {
            WristbandStepPartData p = day.get(i);
            int segment = (Integer.parseInt(p.getDate().substring(11, 13)) * 60 + Integer.parseInt(p.getDate().substring(14, 16))) / 15;
            send(mainN, cat(bytes(0x54), bcdDate(date), bytes(i, day.size(), segment),
                    le(p.getRunStep(), 2), le(p.getDistance(), 2), le(p.getStep(), 2), le(p.getCalorie(), 2)));
        }
    }

    //当天总计（由分段计步与睡眠汇总）：两包，数值高位在前；当天什么都没有就不应答（SDK 2 秒超时后继续）
    private void sendTotalSport(String date) {
        List<WristbandStepPartData> day = stepsOf(date);
        WristbandSleepTotal sleep = sleepOf(date);
        if (day.isEmpty() && sleep == null) return;
        int step = 0, distance = 0, calorie = 0, run = 0, active = 0;
        for (WristbandStepPartData p : day) {
            step += p.getStep();
            distance += p.getDistance();
            calorie += p.getCalorie();
            run += p.getRunStep();
            active += p.getStep() > 0 ? 15 : 0;
        }
        int sleepTime = sleep == null ? 0 : sleep.getTotalDeep() + sleep.getTotalLight() + sleep.getTotalAwake();
        send(mainN, cat(bytes(0x0a, 0, 0), bcdDate(date), be(distance, 3), be(sleepTime, 2), be(run, 3)));
        send(mainN, cat(bytes(0x0a, 1, 0), bcdDate(date), be(active, 2), be(step, 3), be(calorie, 3)));
    }

    private void sendSleep(String date) {
        WristbandSleepTotal s = sleepOf(date);
        if (s == null) return;
        send(mainN, cat(bytes(0x64), BtDataUtil.numberToBCD(bytes(s.getYear() % 100, s.getMonth(), s.getDay(), s.getStartSleepHour(),
                s.getStartSleepMinute(), s.getEndSleepHour(), s.getEndSleepMinute())),
                be(s.getTotalDeep(), 2), be(s.getTotalLight(), 2), be(s.getTotalAwake(), 2)));
    }

    //定时数据：一天 288 个 5 分钟格。心率 0x15：头包 [15 00 24]，首包带时间戳+9 格，21 个中间包各 13 格，末包 6 格；
    //血氧/血压/体温 0x1b（每格 2 字节）：头包 [1b t 00 38]，首包时间戳+6 格，35 个中间包各 8 格，末包 2 格
    private void sendTiming(WristbandHealthEnum type, int t, long dayStart) {
        boolean hr = type == WristbandHealthEnum.HR;
        int w = hr ? 1 : 2;
        byte[] slots = new byte[288 * w];
        boolean any = false;
        for (WristbandTimingPart p : timing.get(type)) {
            long slot = (p.getTime() - dayStart) / 300;
            if (slot < 0 || slot >= 288) continue;
            byte[] value = hr ? bytes(p.getHrValue()) : type == WristbandHealthEnum.BO ? le(p.getBoValue(), 2)
                    : type == WristbandHealthEnum.BP ? bytes(p.getBpHValue(), p.getBpLValue()) : le(Math.round(p.getTempValue() * 10), 2);
            System.arraycopy(value, 0, slots, (int) slot * w, w);
            any = true;
        }
        if (!any) return;
        byte[] head = hr ? bytes(0x15) : bytes(0x1b, t);
        int total = hr ? 24 : 38;
        send(mainN, cat(head, bytes(0, total)));
        for (int i = 1, pos = 0; i < total; i++) {
            int n = (i == 1 ? (hr ? 9 : 6) : i == total - 1 ? (hr ? 6 : 2) : (hr ? 13 : 8)) * w;
            send(mainN, cat(head, bytes(i), i == 1 ? le(dayStart, 4) : new byte[0], Arrays.copyOfRange(slots, pos, pos + n)));
            pos += n;
        }
    }

    //表盘列表：编号 4 字节倒序拼接，每包 15 字节 [67 总包数 序号(从1起) 个数-1 15字节]
    private void sendDials() {
        if (dials.isEmpty()) return;
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (String code : dials) all.write(BtDataUtil.reverse(BtDataUtil.hexStr2Byte(code)), 0, 4);
        byte[] data = all.toByteArray();
        int total = (data.length + 14) / 15;
        for (int i = 1; i <= total; i++) {
            send(mainN, cat(bytes(0x67, total, i, dials.size() - 1), Arrays.copyOfRange(data, (i - 1) * 15, i * 15)));
        }
    }

    //实时测量：回最近一次的读数（类型 1 心率 2 血压 3 血氧 4 体温）
    private void sendMeasure(int type) {
        List<WristbandTimingPart> l = timing.get(type == 1 ? WristbandHealthEnum.HR : type == 2 ? WristbandHealthEnum.BP
                : type == 3 ? WristbandHealthEnum.BO : WristbandHealthEnum.TEMP);
        if (l.isEmpty()) return;
        WristbandTimingPart p = l.get(l.size() - 1);
        byte[] value = type == 1 ? bytes(p.getHrValue()) : type == 2 ? bytes(0, p.getBpHValue(), p.getBpLValue())
                : type == 3 ? bytes(p.getBoValue()) : le(Math.round(p.getTempValue() * 10), 2);
        send(mainN, cat(bytes(0x69, type, 0), value));
    }

    //手环运动记录：BC 42 len crc 个数 + 每段 [段长 类型 (6 01..12 数值4字节LE)...]，切成 20 字节的包
    //（续包首字节不能是 BC，也不能只有 1 字节），最后 BC 41 结束
    private void sendWorkouts(long dayStart) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int count = 0;
        for (DeviceSportPart p : workouts) {
            if (p.getStartTime() < dayStart || p.getStartTime() >= dayStart + 86400) continue;
            long[] values = {p.getStartTime(), p.getSportTime(), p.getDistance(), p.getCalorie(), p.getAvgSpeed(), p.getMaxSpeed(),
                    p.getAvgHr(), p.getMinHr(), p.getMaxHr(), p.getAvgAltitude(), p.getSumClimb(), p.getSumDownhill(),
                    p.getAvgCadence(), p.getSportFrequency(), p.getRealTimLong(), p.getRealTimLat(), p.getRealTimHr(), p.getRealTimSpeed()};
            body.write(2 + values.length * 6);
            body.write(p.getSportType());
            for (int i = 0; i < values.length; i++) body.write(cat(bytes(6, i + 1), le(values[i], 4)), 0, 6);
            count++;
        }
        byte[] all = fileFrame(0x42, cat(bytes(count), body.toByteArray()));
        for (int i = 0; i < all.length; ) {
            int n = Math.min(20, all.length - i);
            while (i + n < all.length && (all[i + n] == (byte) 0xBC || all.length - i - n == 1)) n--;
            send(fileN, Arrays.copyOfRange(all, i, i + n));
            i += n;
        }
        send(fileN, bytes(0xBC, 0x41));
    }

    private void send(BluetoothGattCharacteristic c, byte[] value) {
        if (gatt == null) return;
        c.setValue(value);
        app.onCharacteristicChanged(gatt, c);
    }

    private List<WristbandStepPartData> stepsOf(String date) {
        List<WristbandStepPartData> l = new ArrayList<>();
        for (WristbandStepPartData p : steps) if (p.getDate().startsWith(date)) l.add(p);
        return l;
    }

    private WristbandSleepTotal sleepOf(String date) {
        for (WristbandSleepTotal s : sleeps) {
            if (String.format(Locale.US, "%d-%02d-%02d", s.getYear(), s.getMonth(), s.getDay()).equals(date)) return s;
        }
        return null;
    }

    private static String day(int daysBefore) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBefore);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static byte[] bcdDate(String date) {
        return BtDataUtil.numberToBCD(bytes(Integer.parseInt(date.substring(2, 4)), Integer.parseInt(date.substring(5, 7)), Integer.parseInt(date.substring(8, 10))));
    }

    //文件通道的帧：BC op 数据长度(LE) crc16(LE) 数据，与 SDK 的推送帧同一格式
    private static byte[] fileFrame(int op, byte[] payload) {
        int crc = BtDataUtil.calcCrc16ReturnInt(payload);
        return cat(bytes(0xBC, op), le(payload.length, 2), le(crc, 2), payload);
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    private static byte[] le(long v, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (v >> (8 * i));
        return b;
    }

    private static byte[] be(long v, int n) {
        return BtDataUtil.reverse(le(v, n));
    }

    private static byte[] tail(byte[] v, int from) {
        return Arrays.copyOfRange(v, from, v.length);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    private static BluetoothGattService service(UUID uuid, BluetoothGattCharacteristic... charas) {
        BluetoothGattService s = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : charas) s.addCharacteristic(c);
        return s;
    }

    private static BluetoothGattCharacteristic writeChara(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    private static BluetoothGattCharacteristic notifyChara(UUID uuid) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }
}
