/*
 * The start: what a game does first. It starts the server stand-in, launches SDKMainActivity,
 * calls FQGKit.initSDK then FQGKit.login, and prints what the callbacks return.
 */
package example;

import static org.junit.Assert.assertNotNull;

import com.prirarix.sdklibrary.SDKMainActivity;
import com.prirarix.sdklibrary.fqg.FQGKit;
import com.prirarix.sdklibrary.fqg.FQGKitCallback;

import org.junit.Test;

import testsupport.SdkTest;

/**
 * Runs the two calls a game makes first, in the order they must come: FQGKit.initSDK on the
 * launched SDKMainActivity, then FQGKit.login only after init has reported. Each callback writes
 * into a shared two-slot array that the test polls with await, so slot 0 holds the init outcome
 * and slot 1 the logged-in uid.
 */
public class StartExample extends SdkTest {

    @Test
    public void initThenLogin() {
        SDKMainActivity activity = launch();
        // Either init callback fills slot 0, but only a login success fills slot 1; a login error
        // just prints, leaving slot 1 null, so the test cannot pass.
        String[] result = new String[2];
        FQGKit.getInstance().initSDK(activity, "en", new FQGKitCallback.SimpleListener() {
            @Override
            public void onResponse() {
                result[0] = "init: success";
            }

            @Override
            public void onError(int code, String message) {
                result[0] = "init: error " + code + " " + message;
            }
        });
        await(() -> result[0] != null);
        System.out.println(result[0]);
        FQGKit.getInstance().login(activity, new FQGKitCallback.LoginListener() {
            @Override
            public void onResponse(String uid, String token, boolean isNewUser) {
                result[1] = uid;
                System.out.println("login: uid " + uid + ", token " + token + ", new user " + isNewUser);
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("login: error " + code + " " + message);
            }
        });
        await(() -> result[1] != null);
        assertNotNull(result[1]);
    }
}
