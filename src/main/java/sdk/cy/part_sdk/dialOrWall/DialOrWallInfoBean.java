/*
 * Carries the settings for one dial or wallpaper push: the content type, the outline shape, the
 * target pixel size and the local file path. WallPushManager reads these fields when it loads the
 * file.
 */
package sdk.cy.part_sdk.dialOrWall;

/**
 * DialOrWallInfoBean
 * 表盘要传输的信息载体
 */
public final class DialOrWallInfoBean {

    private DialOrWallType dialOrWallType;
    /**
     * The default is 240 by 240. WallPushManager scales images to these sizes before converting
     * them to RGB565.
     */
    private int wallWidth = 240;
    private int wallHeight = 240;
    private DialOrWallShape dialOrWallShape;     // 表盘形状
    /**
     * A bin file path for TYPE_BIN or an image path for TYPE_IMAGE. If it is left empty,
     * WallPushManager stops before loading.
     */
    private String dialBinOrWallImagePath = "";  // 表盘bin文件的本地文件路径 /
    // 表盘的图片本地路径

    public DialOrWallType getDialOrWallType() {
        return dialOrWallType;
    }

    public void setDialOrWallType(DialOrWallType dialOrWallType) {
        this.dialOrWallType = dialOrWallType;
    }

    public int getWallWidth() {
        return wallWidth;
    }

    public void setWallWidth(int wallWidth) {
        this.wallWidth = wallWidth;
    }

    public int getWallHeight() {
        return wallHeight;
    }

    public void setWallHeight(int wallHeight) {
        this.wallHeight = wallHeight;
    }

    public DialOrWallShape getDialOrWallShape() {
        return dialOrWallShape;
    }

    public void setDialOrWallShape(DialOrWallShape dialOrWallShape) {
        this.dialOrWallShape = dialOrWallShape;
    }

    public String getDialBinOrWallImagePath() {
        return dialBinOrWallImagePath;
    }

    public void setDialBinOrWallImagePath(String dialBinOrWallImagePath) {
        this.dialBinOrWallImagePath = dialBinOrWallImagePath;
    }
}
