// Stand-in for Sketch's ImageProcessor: reshapes a decoded bitmap before it is shown.
package me.panpf.sketch.process;

import android.graphics.Bitmap;

public abstract class ImageProcessor {

    public abstract Bitmap process(Bitmap bitmap);
}
