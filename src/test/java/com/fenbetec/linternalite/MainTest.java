package com.fenbetec.linternalite;

import static com.fenbetec.linternalite.Main.TrackerName.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.*;
import android.widget.ImageButton;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    Main main;

    @Before
    public void setUp() {
        // Runs before the activity is built, so the camera and sounds are ready for anything Main
        // does during setup.
        Launch.phone("off", "torch");
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    void tap(int id) { main.findViewById(id).performClick(); }

    int image(int id) { return shadowOf(((ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId(); }

    /**
     * Joins every message for the tag with newlines, so an exact assertEquals also proves there
     * was just one such message.
     */
    String log(String tag) { return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n")); }

    void assertPlayed(int sound) {
        assertEquals(Launch.sound(sound), shadowOf(main.mp).getDataSource());
        assertTrue(main.mp.isPlaying());
    }

    @Test
    public void startShowsTheTorchScreenAndSendsOneScreenView() {
        assertEquals("Linterna Lite", main.getTitle());
        assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(R.raw.boff, image(R.id.boton));
        assertEquals(R.raw.son, image(R.id.sboton));
        assertEquals("hit {cd=Linterna Lite, t=screenview, tid=UA-00000000-0}", log("GAv4"));
    }

    @Test
    public void torchTapsTurnTheTorchOnThenOff() {
        tap(R.id.boton);
        // The camera is kept here because after the second tap main.camara is expected to be null.
        Camera camera = main.camara;
        assertEquals(R.raw.bon, image(R.id.boton));
        assertPlayed(R.raw.on);
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        tap(R.id.boton);
        assertEquals(R.raw.boff, image(R.id.boton));
        assertPlayed(R.raw.off);
        assertEquals("off", camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
        assertNull(main.camara);
    }

    @Test
    public void torchRefusedToastsAndKeepsTheCameraUntilTheNextTap() {
        // Calling phone again leaves "torch" out of the supported modes, which is the refusal
        // case.
        Launch.phone("off");
        tap(R.id.boton);
        Camera camera = main.camara;
        assertEquals("El dispositivo no tiene el modo de Flash Linterna", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(camera).isReleased() || shadowOf(camera).isPreviewing());
        tap(R.id.boton);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void soundButtonMutesLaterTorchTapsUntilTappedAgain() {
        tap(R.id.sboton);
        assertEquals(R.raw.soff, image(R.id.sboton));
        tap(R.id.boton);
        assertNull(main.mp);
        assertEquals("torch", main.camara.getParameters().getFlashMode());
        tap(R.id.sboton);
        assertEquals(R.raw.son, image(R.id.sboton));
        tap(R.id.boton);
        assertPlayed(R.raw.off);
    }

    @Test
    public void destroyOrFinishWithTheTorchOnSwitchesItOffAndReleasesTheCamera() {
        tap(R.id.boton);
        Camera camera = main.camara;
        main.recreate();
        // Running the main looper lets the old activity's destroy happen before the release is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(camera).isReleased());
        tap(R.id.boton);
        camera = main.camara;
        main.finish();
        // Unlike recreate, finish is expected to turn the flash off and release the camera without
        // idling the looper.
        assertEquals("off", camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void adBannerIsAddedAndLoaded() {
        assertTrue(((ViewGroup) main.findViewById(R.id.InnerRelativeLayout)).getChildAt(0) instanceof AdView);
        assertEquals("loadAd ca-app-pub-0000000000000000/0000000000 SMART_BANNER", log("Ads"));
    }

    @Test
    public void getTrackerMakesOneTrackerPerNameWithItsPropertyId() {
        Tracker app = main.getTracker(APP_TRACKER);
        assertSame(app, main.getTracker(APP_TRACKER));
        for (Main.TrackerName name : new Main.TrackerName[] {GLOBAL_TRACKER, ECOMMERCE_TRACKER}) {
            Tracker tracker = main.getTracker(name);
            assertNotSame(app, tracker);
            tracker.send(new HitBuilders.AppViewBuilder().build());
            // The log collects every hit, so only the last line is checked; cd is null because
            // these trackers never got a screen name.
            assertTrue(log("GAv4").endsWith("hit {cd=null, t=screenview, tid=UA-00000000-0}"));
        }
    }
}
