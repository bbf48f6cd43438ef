/*
 * Base for the tests that need a server: one NoteServer per test class, which host() turns into a
 * URL from its chosen port. signUp registers and logs in a fresh user through Api and saves it as
 * the device's current account. idle and waitFor run the main looper, where asynchronous results
 * land.
 */
package org.branerix.leamonax;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.server.NoteServer;
import org.branerix.leamonax.service.AccountService;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The tests' one helper: the note-server stand-in on a free loopback port, and accounts on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static NoteServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port; getPort then reads the one chosen.
        server = new NoteServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Also runs after every test, so pending main-thread work does not spill into the next one;
     * subclasses call it directly between steps as well.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String host() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** A new user on the stand-in, signed in on the device as the current account (password "pw"). */
    protected static Account signUp() throws IOException {
        // A random address gives every call a new user, so tests sharing one server do not
        // collide.
        String email = UUID.randomUUID() + "@example.com";
        Api api = new Api(host(), null);
        api.post("auth/register", "email", email, "pwd", "pw");
        // The login reply supplies the user id, name and token stored with the account.
        JSONObject json = api.get("auth/login", "email", email, "pwd", "pw");
        return AccountService.saveSignIn(host(), json.optString("UserId"), email, json.optString("Username"), json.optString("Token"));
    }

    /** The class name of the activity that this one started last. */
    protected static String started(Activity activity) {
        // Takes that entry off the list of started activities, so the next call looks at a
        // different one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the main looper, where calls to the server deliver their results, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Yields so the threads delivering server results get to run between looper passes.
            Thread.yield();
        }
    }
}
