// Stand-in for basecamera's camera screen (a device): saves a placeholder photo on com.simpleCamera.takePhoto and reports it via CameraSateHelper.
package basecamera.module.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import basecamera.module.cfg.CameraSateHelper;
import basecamera.module.lib.util.FileUtil;

public class BaseCameraTakePhotoActivity extends Activity {
    public static final String ACTION_TAKE_PHOTO = "com.simpleCamera.takePhoto";
    public static final String ACTION_EXIT_FOR_APP = "com.simpleCamera.exitCamera_for_app";
    public static final String ACTION_EXIT_FOR_DEV = "com.simpleCamera.exitCamera_for_dev";

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_TAKE_PHOTO.equals(intent.getAction())) {
                takePhoto();
            } else if (ACTION_EXIT_FOR_APP.equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Camera");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        IntentFilter filter = new IntentFilter(ACTION_TAKE_PHOTO);
        filter.addAction(ACTION_EXIT_FOR_APP);
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(receiver, filter);
    }

    /** No camera here: the photo is a plain grey placeholder picture. */
    private void takePhoto() {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try {
            CameraSateHelper.getInstance().onTakePhotoSuccess(FileUtil.savePhoto(bitmap));
        } catch (Exception e) {
            CameraSateHelper.getInstance().onTakePhotoFailure(-1);
        } finally {
            bitmap.recycle();
        }
    }

    /** Closing the screen from the phone tells the app (and so the watch) that camera mode ended. */
    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent(ACTION_EXIT_FOR_DEV));
        finish();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
