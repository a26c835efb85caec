/*
 * Draws the launched name screen's decor view into an ARGB_8888 bitmap and saves it as a PNG.
 * NATIVE graphics mode and the fixed 360x640 dp xhdpi qualifiers give the view a real size and
 * real drawing.
 */
package com.talraro.lovecalculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: opens the app from its launcher intent and writes the first screen to
 * target/start.png. Its name matches no test pattern, so only -Dtest=LaunchScreenshot runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreenshot {

    @Test
    public void start() throws Exception {
        View screen = Flow.launch().getWindow().getDecorView();
        // The size comes from the laid-out decor view; at xhdpi's 2x density, 360x640 dp becomes
        // 720x1280 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and opening the stream fails if the
        // target folder does not exist.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value 100.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen: " + file.getAbsolutePath());
    }
}
