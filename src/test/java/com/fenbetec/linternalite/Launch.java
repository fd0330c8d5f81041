package com.fenbetec.linternalite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.hardware.Camera;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Starts Main under Robolectric, the app's host here, and writes its screen to target/main.png; not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Gives the device stand-ins what a phone has: a camera with these flash modes, and the sounds. */
    static void phone(String... flashModes) {
        Camera camera = Camera.open();
        shadowOf(camera.getParameters()).setSupportedFlashModes(flashModes);
        camera.release();
        for (int id : new int[] {R.raw.on, R.raw.off}) ShadowMediaPlayer.addMediaInfo(sound(id), new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static DataSource sound(int id) { return DataSource.toDataSource("android.resource://com.fenbetec.linternalite/" + id); }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        phone("off", "torch");
        View screen = Robolectric.buildActivity(Main.class).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
