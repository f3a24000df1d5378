/*
 * Gives every job test a fresh AppDriver, created before the test and closed after it, along with
 * the shared steps of a run. The steps start the app and accept consent, log in, and wait for
 * answers that come from the server asynchronously. login builds on acceptConsent. eventually and
 * screen poll through AppDriver.until and then assert, so a timeout shows up as an ordinary
 * assertion failure.
 */
package com.lanrorio;

import android.app.Activity;

import com.lanrorio.activity.AppStartActivity;
import com.lanrorio.harness.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Base of the job tests: each test gets its own server stand-in (seeded from stubs/server) and drives the app
 * from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * These are accounts the tests log in with against the server's seed data. The driver has its
     * own password, while REPAIR and SHOP share PASSWORD.
     */
    protected static final String DRIVER = "13800000000";
    protected static final String DRIVER_PASSWORD = "111111";
    protected static final String REPAIR = "13900000000";
    protected static final String SHOP = "13700000000";
    protected static final String PASSWORD = "123456";

    /**
     * A new instance is made for every test by startDriver and closed by closeDriver.
     */
    protected AppDriver d;

    @Before
    public void startDriver() {
        d = new AppDriver();
    }

    @After
    public void closeDriver() {
        d.close();
    }

    /** First start: the consent is accepted and the cover pages run out, which leaves the login screen. */
    protected void acceptConsent() {
        d.launch(AppStartActivity.class);
        d.click("\"同意\"");
        d.idle(5000);
    }

    /** Logs in on the login screen and skips the ads: the main screen of the user's type is left. */
    protected void login(String mobile, String password) {
        acceptConsent();
        d.type("et_user_name", mobile);
        d.type("et_password", password);
        d.click("checkBoxAgree");
        d.click("btn_login");
        d.idle(2000);
        d.click("tv_skip");
        d.idle(3000);
    }

    /** Runs the check until it passes, as the app gets the server's answer: 10 s at most, then its failure tells. */
    protected void eventually(Runnable check) {
        d.until(() -> {
            check.run();
            return true;
        });
        // This last run is outside until, so if the wait ran out, it is the check's own assertion
        // error that the test reports.
        check.run();
    }

    /** The current screen, once the app has got there (a screen opened on the server's answer may take a while). */
    protected <T extends Activity> T screen(Class<T> cls) {
        d.until(() -> d.current().getClass() == cls);
        // until only waits and does not fail by itself. If it timed out, this assertion names the
        // screen that was reached instead.
        assertEquals(cls, d.current().getClass());
        return cls.cast(d.current());
    }
}
