// Stand-in for basecamera's CameraSateHelper: reports photo results to the registered CameraCallback.
package basecamera.module.cfg;

public class CameraSateHelper {
    private static final CameraSateHelper instance = new CameraSateHelper();
    private CameraCallback callback;

    public static CameraSateHelper getInstance() {
        return instance;
    }

    /** One callback at a time: registering replaces the previous one. */
    public void registerCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public void onTakePhotoSuccess(String path) {
        if (callback != null) callback.onTakePhotoSuccess(path);
    }

    public void onTakePhotoFailure(int code) {
        if (callback != null) callback.onTakePhotoFailure(code);
    }

    public interface CameraCallback {
        void onTakePhotoSuccess(String path);

        void onTakePhotoFailure(int code);
    }
}
