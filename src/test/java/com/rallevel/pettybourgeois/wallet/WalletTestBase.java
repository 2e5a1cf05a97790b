package com.rallevel.pettybourgeois.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rallevel.pettybourgeois.MyTabTest;
import com.rallevel.pettybourgeois.Settle;

import backend.Store;

/** Helpers of the wallet and invoice job tests: each test signs in a user of its own. */
abstract class WalletTestBase extends MyTabTest {
    private static int users;

    /** A newly registered user, signed in as the login screen leaves one (its wallet is empty). */
    static Store.User newUser() {
        Store.User user = store.addUser(String.format("1370000%04d", ++users), "abc12345");
        signIn(user);
        return user;
    }

    /** Hands a finished screen's result back to the one that started it for a result. */
    static void returnTo(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Settle.all();
    }
}
