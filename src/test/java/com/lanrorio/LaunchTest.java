/*
 * End-to-end launch tests drive the app from its start screen through consent, login, automatic
 * re-login and logout, and check which activity ends up on screen. Each test relies on helpers
 * inherited from AppTest (acceptConsent, login, screen, eventually) and on the REPAIR and DRIVER
 * accounts and their passwords. Two pieces of state decide where a start leads: the first_start
 * preference and the user row kept by UserModelDao. The last test proves that logout clears that
 * row.
 */
package com.lanrorio;

import com.lanrorio.activity.AppStartActivity;
import com.lanrorio.activity.MainActivity;
import com.lanrorio.activity.StartVideoActivity;
import com.lanrorio.activity.login.LoginActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void firstStartAsksConsentStartsTheSdksAndLeadsToLogin() {
        d.launch(AppStartActivity.class);
        assertTrue(d.show().contains("服务条款与隐私政策"));
        // Before the consent tap, first_start still reads false (false is also the default passed
        // here), so showing the dialog alone must not record consent.
        assertFalse(SPUtils.getBoolean(d.app(), "first_start", false));
        d.click("\"同意\"");
        assertTrue(SPUtils.getBoolean(d.app(), "first_start", false));
        // A non-empty push registration id is the sign that the SDKs were started by the consent
        // tap. The check is retried because the id may not be set yet.
        eventually(() -> assertFalse(JPushInterface.getRegistrationID(d.app()).isEmpty())); // JPush starts on a background thread
        d.idle(5000);
        screen(LoginActivity.class);
    }

    @Test
    public void repairStationLogsInSeesTheAdsThenItsMainScreen() {
        acceptConsent();
        d.type("et_user_name", REPAIR);
        d.type("et_password", PASSWORD);
        d.click("checkBoxAgree");
        d.click("btn_login");
        d.idle(2000);
        screen(StartVideoActivity.class);
        // The logged-in account is stored through UserModelDao. A later start relies on this row
        // being present, and the last test checks that logout empties it.
        assertEquals(REPAIR, UserModelDao.queryUserVO().getMobile());
        d.click("tv_skip");
        d.idle(2000);
        screen(MainActivity.class);
        assertNotNull(d.find("rb_order"));
    }

    @Test
    public void driverLogsInToTheDriverMainScreen() {
        login(DRIVER, DRIVER_PASSWORD);
        screen(MainDriverActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        acceptConsent();
        d.type("et_user_name", REPAIR);
        // A wrong password must leave the app on LoginActivity, with the server's error text shown
        // as a toast.
        d.type("et_password", "000000");
        d.click("checkBoxAgree");
        d.click("btn_login");
        d.idle(2000);
        screen(LoginActivity.class);
        eventually(() -> assertEquals("用户名或密码错误", d.toast()));
    }

    @Test
    public void laterStartLogsInByItselfAndLogoutEndsThat() {
        login(REPAIR, PASSWORD);
        // With a stored user, launching the start activity again goes straight to MainActivity
        // without typing any credentials.
        d.launch(AppStartActivity.class);
        d.idle(5000);
        screen(MainActivity.class);

        d.click("rb_me");
        d.click("ll_my_setting");
        screen(SettingActivity.class);
        d.click("exit");
        d.click("\"确认\"");
        d.idle(2000);
        // Logout must leave zero stored users, which is why the next launch below lands on
        // LoginActivity instead of the main screen.
        assertEquals(0, UserModelDao.queryCount());
        d.launch(AppStartActivity.class);
        d.idle(5000);
        screen(LoginActivity.class);
    }
}
