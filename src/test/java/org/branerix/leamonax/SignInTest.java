/*
 * Checks the sign-in screen against the test server. A new user signs up and lands on the main
 * screen with the account stored. A wrong password or an empty email keeps the form open and
 * stores no account. Before each case, fill reveals the custom host field, points it at the test
 * server and types the credentials.
 */
package org.branerix.leamonax;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.ui.MainActivity;
import org.branerix.leamonax.ui.SignInActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    private SignInActivity fill(String email, String password) {
        SignInActivity activity = Robolectric.setupActivity(SignInActivity.class);
        // The host field has to be revealed before it can be filled.
        activity.findViewById(R.id.tv_custom_host).performClick();
        ((EditText) activity.findViewById(R.id.et_custom_host)).setText(host());
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        idle();
        return activity;
    }

    @Test
    public void signUpThenSignInReachesMainWithTheAccountStored() {
        SignInActivity activity = fill("new@example.com", "secret");
        activity.findViewById(R.id.tv_sign_up).performClick();
        waitFor(activity::isFinishing);
        // Success finishes the sign-in screen and starts the main screen.
        assertEquals(MainActivity.class.getName(), started(activity));
        Account account = AccountService.getCurrent();
        assertEquals("new@example.com", account.email);
        // The account keeps the custom host that was typed.
        assertEquals(host(), account.host);
    }

    @Test
    public void wrongPasswordOrEmptyEmailKeepsTheFormAndStoresNothing() throws Exception {
        // The account is registered directly, so only the password is wrong at sign-in.
        new Api(host(), null).post("auth/register", "email", "old@example.com", "pwd", "secret");
        SignInActivity activity = fill("old@example.com", "wrong");
        activity.findViewById(R.id.tv_sign_in).performClick();
        // The server's refusal arrives asynchronously and is shown as a toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wrong email or password", ShadowToast.getTextOfLatestToast());
        // The sign-in button is still visible after the refusal.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_sign_in).getVisibility());
        // Toasts are reset so the next check cannot see the earlier one.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_email)).setText("");
        idle();
        activity.findViewById(R.id.tv_sign_in).performClick();
        // An empty email is refused at once, so no wait is needed before checking the toast.
        assertEquals(activity.getString(R.string.email_and_password_needed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither attempt wrote an account row.
        assertNull(SQLite.select().from(Account.class).querySingle());
    }
}
