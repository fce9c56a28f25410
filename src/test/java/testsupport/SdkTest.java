/*
 * Shared test plumbing: the SDK server stand-in on the port of the app's settings, the launcher
 * activity, an initialized SDK, and a wait that runs the main looper until a condition holds.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.prirarix.sdklibrary.SDKMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected static SdkServer server;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        server = SdkServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SDKMainActivity launch() {
        return Robolectric.buildActivity(SDKMainActivity.class).setup().get();
    }

    /**
     * Launches the game's activity and initializes the SDK on it; returns the activity.
     */
    public static SDKMainActivity launchInitialized() {
        SDKMainActivity activity = launch();
        boolean[] done = new boolean[1];
        GameSDK.getInstance().init(activity, "en", new GameSDKCallback.InitCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int errorCode) {
                throw new AssertionError("init failed " + errorCode);
            }
        });
        await(() -> done[0]);
        return activity;
    }
}
