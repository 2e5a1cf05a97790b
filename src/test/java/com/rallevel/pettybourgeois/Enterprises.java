package com.rallevel.pettybourgeois;

import com.rallevel.pettybourgeois.util.SPUtil;

import org.robolectric.RuntimeEnvironment;

import backend.EnterpriseState;
import backend.EnterpriseState.Enterprise;
import backend.Store;

/** Enterprises and their people in the backend stand-in, set up as the enterprise tests need them. */
public final class Enterprises {
    private static int seq;

    private Enterprises() {
    }

    public static EnterpriseState ent() {
        return AppTest.store.state(EnterpriseState.class);
    }

    /** A new user who has passed the real-name check. */
    public static Store.User person(String realName) {
        Store.User u = AppTest.store.addUser(String.format("1391234%04d", ++seq), "abc12345");
        u.RealName = realName;
        u.IsRealName = 1;
        return u;
    }

    public static Enterprise company(String name) {
        return ent().register(person(name + "管理员"), name, "广东省深圳市南山区科技园");
    }

    public static Store.User sub(Enterprise e, String realName) {
        Store.User u = person(realName);
        ent().relate(e, u);
        return u;
    }

    /** Signs the user in as the login screen leaves it (the user info is then loaded afresh). */
    public static void signInAs(Store.User u) {
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "userInfo", "");
        AppTest.signIn(u);
    }
}
