// Stand-in for Sketch's DisplayOptions: how a SketchImageView treats the images it shows (here: its processor).
package me.panpf.sketch.request;

import me.panpf.sketch.process.ImageProcessor;

public class DisplayOptions {
    private ImageProcessor processor;

    public DisplayOptions setProcessor(ImageProcessor processor) {
        this.processor = processor;
        return this;
    }

    public ImageProcessor getProcessor() {
        return processor;
    }
}
