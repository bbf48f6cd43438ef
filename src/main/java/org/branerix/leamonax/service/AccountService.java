/*
 * Keeps the signed-in accounts in the Account table and the current account's local id in private
 * preferences. getCurrent combines the two, so a stale or missing id simply yields null.
 * saveSignIn handles a successful sign-in: it finds or creates the row for that user on that host,
 * refreshes the row, saves it and makes it current.
 */
package org.branerix.leamonax.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Account_Table;

import java.util.List;

/** The accounts signed in on this device, and which of them is the current one. */
public class AccountService {

    public static final String DEFAULT_HOST = "https://leanote.com";

    private static final String KEY_CURRENT = "current_account";

    private static SharedPreferences preferences() {
        return FlowManager.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    /** The current account, or null when no account is signed in. */
    public static Account getCurrent() {
        // With no stored id, the default 0 matches no row, since SQLite's AUTOINCREMENT ids start
        // at 1, so the result is null.
        return SQLite.select().from(Account.class).where(Account_Table.token.notEq(null))
                .and(Account_Table.localUserId.eq(preferences().getLong(KEY_CURRENT, 0))).querySingle();
    }

    public static void setCurrent(Account account) {
        // The account must already be saved, or its localUserId is still 0.
        preferences().edit().putLong(KEY_CURRENT, account.localUserId).apply();
    }

    /** Every account on the device that holds a token. */
    public static List<Account> getSignedIn() {
        return SQLite.select().from(Account.class).where(Account_Table.token.notEq(null)).queryList();
    }

    /** Stores a sign-in: the account of this user on this host is updated, else added; it becomes current. */
    public static Account saveSignIn(String host, String userId, String email, String userName, String token) {
        Account account = SQLite.select().from(Account.class)
                .where(Account_Table.userId.eq(userId)).and(Account_Table.host.eq(host)).querySingle();
        if (account == null) {
            account = new Account();
            account.host = host;
            account.userId = userId;
        }
        account.email = email;
        account.userName = userName;
        account.accessToken = token;
        // save gives a new row its localUserId, which setCurrent then stores.
        account.save();
        setCurrent(account);
        return account;
    }
}
