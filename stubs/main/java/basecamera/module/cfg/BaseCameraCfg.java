// Stand-in for basecamera's BaseCameraCfg: where photos are saved, relative to external storage.
package basecamera.module.cfg;

public class BaseCameraCfg {
    public static String photoDir = "DCIM/Camera";
}
