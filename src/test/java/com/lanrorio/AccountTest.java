/*
 * Robolectric tests that drive account flows through the harness d and check the harness server's
 * users table. The flows are registration as a driver or a repair station with an SMS code, a
 * password reset, a WeChat login attempt, the settings screen, and the station, shop and driver
 * profile editors. Each test acts through view ids or quoted visible texts, waits with d.idle,
 * then asserts the screen reached and the fields stored. SMS codes are read from what the
 * send-code click prints to System.out. Photo pickers read a temporary gallery whose path is set
 * in the lanrorio.gallery property, which noGallery clears after every test.
 */
package com.lanrorio;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrorio.activity.EditProfileActivity;
import com.lanrorio.activity.MainActivity;
import com.lanrorio.activity.login.LoginActivity;
import com.lanrorio.sucore.activity.NewEditRepairStationInfoActivity;
import com.lanrorio.utils.SPUtils;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.editInfo.EditShopInfoActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;
import com.lanrorio.zdw.module.editInfo.TextInfoAdapter;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @After
    public void noGallery() {
        // Runs after every test, so a gallery path set by one test never leaks into the next.
        System.clearProperty("lanrorio.gallery");
    }

    @Test
    public void driverRegistersWithSmsCodeCityAndReferee() {
        acceptConsent();
        d.click("btn_register");
        d.click("rlDriver");
        d.type("et_user_phone", DRIVER);
        // The code is read from what the send-code button prints for this phone, which is already
        // registered as DRIVER.
        d.type("et_code", smsCode("btn_get_code", DRIVER));
        d.type("et_password", "222222");
        d.click("checkBox");
        d.click("btn_register");
        d.idle(2000);
        // Registering DRIVER's number again is refused with a toast; the same form is then reused
        // with a new number.
        eventually(() -> assertEquals("手机号已经存在！", d.toast()));

        d.type("et_user_phone", "13811112222");
        d.type("et_code", smsCode("btn_get_code", "13811112222"));
        // et_tjr takes the referee's phone, which the assertions below expect stored as referee.
        d.type("et_tjr", DRIVER);
        d.click("ll_city");
        // Confirms the city picker's default choice, which the user row below expects as its city.
        d.click("\"确定\"");
        d.click("btn_register");
        d.idle(5000);
        screen(MainDriverActivity.class);
        JsonObject u = user("13811112222");
        // type 0 is what a driver registration stores; the station registration below expects 1.
        assertEquals("0", u.get("type").getAsString());
        assertEquals(DRIVER, u.get("referee").getAsString());
        assertEquals("北京市", u.get("city").getAsString());
    }

    @Test
    public void repairStationRegistersWithTypesAreaAndPhotos() throws Exception {
        // The avatar and store photo pickers below read the temporary gallery and need the storage
        // permissions granted there.
        gallery();
        acceptConsent();
        d.click("btn_register");
        d.click("rlMaintenance");
        d.idle(1000);
        d.type("acetMobile", "13911112222");
        d.type("acetCode", smsCode("actvSendCode", "13911112222"));
        d.type("acetStoreName", "泉城新站");
        d.type("acetStoreLocation", "历下区1号");
        d.click("actvSelectArea");
        d.click("\"确定\"");
        // Two repair types are ticked; the stored row is expected to hold their ids joined as 4,8.
        d.click("\"轮胎补胎\"");
        d.click("\"救援拖车\"");
        d.click("acivSelectAvaPhoto");
        d.idle(1000);
        d.click("acivSelectStorePhoto");
        d.idle(1000);
        d.click("checkBox");
        d.click("btn_register");
        d.idle(5000);
        screen(MainActivity.class);
        JsonObject u = user("13911112222");
        assertEquals("1", u.get("type").getAsString());
        assertEquals("泉城新站", u.get("nickname").getAsString());
        assertEquals("朝阳区", u.get("district").getAsString());
        assertEquals("4,8", u.get("reparitype").getAsString());
        // Uploaded images are stored as server paths under upload/, so only that prefix is
        // checked.
        assertTrue(u.get("headimg").getAsString().startsWith("upload/"));
        assertTrue(u.get("factorypic").getAsString().startsWith("upload/"));
    }

    @Test
    public void resetPasswordThenTheAppLogsInWithTheNewOne() {
        acceptConsent();
        d.click("btn_forget");
        d.type("edtTxtPhone", DRIVER);
        d.type("edtTxtCode", smsCode("btn_get_code", DRIVER));
        d.type("edtTxtPassword", "333333");
        d.click("btn_ok");
        d.idle(5000);
        screen(MainDriverActivity.class);
        // Reaching the driver main screen shows the app logged in with the new password, and the
        // server row holds it as typed.
        assertEquals("333333", user(DRIVER).get("password").getAsString());
    }

    @Test
    public void weChatLoginStopsWhereTheSdkFindsNoWeChat() {
        acceptConsent();
        // The agreement box is ticked first; the WeChat button then leaves the login screen in
        // place with the not-installed toast.
        d.click("checkBoxAgree");
        d.click("btn_loginByWX");
        screen(LoginActivity.class);
        eventually(() -> assertEquals("您还未安装微信客户端", d.toast()));
    }

    @Test
    public void settingsSwitchesPagesVersionAndLocation() {
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.click("ll_my_setting");
        d.idle(1000);
        screen(SettingActivity.class);
        assertEquals("v1.0", text("tvVersionName"));
        // The call switch starts on; tapping its row, not the switch itself, turns it off, and the
        // server's callflag becomes 0.
        assertTrue(((Checkable) d.find("switchButton")).isChecked());
        d.click("rl_edit");
        d.idle(1000);
        assertFalse(((Checkable) d.find("switchButton")).isChecked());
        eventually(() -> assertEquals("0", user(REPAIR).get("callflag").getAsString()));

        d.click("switchButtonPush");
        // Turning push off is stored under is_push, and deliverPush then returns false for an
        // incoming message.
        assertFalse(SPUtils.getBoolean(d.app(), "is_push", true));
        assertFalse(JPushInterface.deliverPush(d.app(), "", "{\"code\":\"11\"}", false));

        d.click("rl_check_update");
        d.idle(1000);
        // With no newer row in versions, the check reports the app is current; adding versionCode
        // 2 makes the next check show the new-version dialog, which back closes.
        eventually(() -> assertEquals("已经是最新版本！", d.toast()));
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", 2);
        v.addProperty("url", "http://media.example/app.apk");
        d.server.table("versions").add(v);
        d.click("rl_check_update");
        d.idle(1000);
        assertNotNull(d.find("\"发现新版本\""));
        d.back();

        d.click("rl_tel");
        // The log is taken before the confirm tap so that the read after it is checked for the
        // dial action.
        d.takeLog();
        d.click("\"确认\"");
        assertTrue(d.takeLog().contains(Intent.ACTION_DIAL));

        d.click("rl_private");
        assertTrue(screen(WebBagActivity.class).getIntent().toUri(0).contains("private.html"));
        d.click("iv_back");

        // Location permissions are granted only here, so the location row can upload coordinates;
        // the server row is expected to get latitude 36.6512.
        shadowOf(d.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        d.click("rl_test");
        d.idle(1000);
        eventually(() -> assertEquals("36.6512", user(REPAIR).get("latitude").getAsString()));
        eventually(() -> assertEquals("当前位置上传成功", d.toast()));
    }

    @Test
    public void stationCompletesItsDetailsFromTheImproveDialog() throws Exception {
        gallery();
        login("13900000001", PASSWORD);
        // Logging in as this station shows a dialog about completing its details, and its confirm
        // button opens the station editor.
        d.click("tv_sava_dialog_confirg");
        d.idle(1000);
        screen(NewEditRepairStationInfoActivity.class);
        d.type("acetStoreName", "北站重卡");
        d.type("acetDescContent", "专修重卡");
        d.type("acetTechnician", "5");
        d.type("acetWorkplace", "3");
        d.type("acetArea", "800");
        d.click("\"制动维修\"");
        d.click("acivSelectAvaPhoto");
        d.idle(1000);
        d.type("acetStoreName", ""); // an empty name is refused before anything is sent
        d.click("btn_submit1");
        d.idle(2000);
        screen(NewEditRepairStationInfoActivity.class);
        // The empty name keeps the editor open and shows the missing-name toast; the name is then
        // restored and submitted.
        assertEquals("请输入门店名称", d.toast());
        d.type("acetStoreName", "北站重卡");
        d.click("btn_submit1");
        d.idle(2000);
        screen(MainActivity.class);
        d.click("rb_me");
        d.idle(1000);
        assertEquals("北站重卡", meName());
        JsonObject u = user("13900000001");
        assertEquals("4,6,7", u.get("reparitype").getAsString());
        assertEquals("800", u.get("factoryarea").getAsString());
        assertTrue(u.get("headimg").getAsString().startsWith("upload/"));
    }

    @Test
    public void shopEditsItsDetailsLicenceAndAvatar() throws Exception {
        gallery();
        login(SHOP, PASSWORD);
        d.click("rb_me");
        d.click("ll_my_setting");
        d.click("rl_editor");
        d.idle(1000);
        screen(EditShopInfoActivity.class);
        // over 200 characters are refused and the dialog closed leaves the row as it was
        List<TextInfoAdapter.Model> rows = ((TextInfoAdapter) ((RecyclerView) d.find("rv")).getAdapter()).getData();
        String intro = rows.get(2).getContent();
        d.item("rv", 2, "tv_content");
        // new char[201] holds 201 '\0' characters, and replace turns them into 201 copies of one
        // character, one over the limit.
        d.type("desc_et", new String(new char[201]).replace('\0', '长'));
        d.click("change_ok");
        assertEquals("最多200个汉字！", d.toast());
        // back closes the edit dialog without saving, so row 2 must still hold its original intro.
        d.back();
        assertEquals(intro, rows.get(2).getContent());
        d.item("rv", 0, "tv_content");
        d.type("desc_et", "鲁通配件");
        d.click("change_ok");
        d.click("iv_business_license");
        d.idle(1000);
        d.click("iv_head");
        // The avatar pick is given longer than the licence pick before the screen is checked.
        d.idle(2000);
        screen(EditShopInfoActivity.class);
        d.click("tv_submit");
        d.idle(2000);
        // Submitting uploads the images and the text; the success toast comes asynchronously,
        // hence eventually.
        eventually(() -> assertEquals("上传成功", d.toast()));
        d.back();
        d.idle(1000);
        screen(MainActivity.class);
        assertEquals("鲁通配件", meName());
        JsonObject u = user(SHOP);
        assertEquals("鲁通配件", u.get("nickname").getAsString());
        assertTrue(u.get("licenseurl").getAsString().startsWith("upload/"));
        assertTrue(u.get("headimg").getAsString().startsWith("upload/"));
    }

    @Test
    public void driverEditsItsProfileAndLicenceFromSettings() throws Exception {
        gallery();
        login(DRIVER, DRIVER_PASSWORD);
        d.click("rb_me");
        d.click("ll_setting");
        d.click("rl_editor");
        d.idle(1000);
        screen(EditProfileActivity.class);
        d.type("et_nickname", "李师傅");
        d.type("et_carnum", "鲁B54321");
        d.click("iv_carlicensea");
        d.idle(1000);
        d.click("btn_submit");
        // Waits on the nickname in the server row before reading the other saved fields.
        d.until(() -> "李师傅".equals(user(DRIVER).get("nickname").getAsString()));
        JsonObject u = user(DRIVER);
        assertEquals("鲁B54321", u.get("carnum").getAsString());
        assertTrue(u.get("carlicensea").getAsString().startsWith("upload/"));
        d.idle(1000);
        // After saving, the app is back on the settings screen, and back from there shows the new
        // nickname.
        screen(SettingActivity.class);
        d.back();
        d.idle(1000);
        assertEquals("李师傅", text("tv_name"));
    }

    /** Taps the button that sends the SMS code and reads the code the SMS stand-in logs. */
    private String smsCode(String button, String phone) {
        // System.out is swapped only around the click and restored in finally, so a failing click
        // cannot leave output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            d.click(button);
        } finally {
            System.setOut(out);
        }
        // Matches a printed line of the form SMS, the phone, and four digits; the first match's
        // digits are returned, and the test fails if none was printed.
        Matcher m = Pattern.compile("SMS " + phone + " (\\d{4})").matcher(buf.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    /** A gallery with one picture, and the storage permission the user grants. */
    private void gallery() throws Exception {
        // Writes an 8x8 PNG into a new temp directory and publishes that directory through the
        // lanrorio.gallery property for the app's picker to read.
        File dir = Files.createTempDirectory("gallery").toFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        System.setProperty("lanrorio.gallery", dir.getPath());
        shadowOf(d.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private JsonObject user(String mobile) {
        // Linear search of users by mobile; a missing user fails the test with an AssertionError
        // rather than returning null.
        for (int i = 0; i < d.server.table("users").size(); i++) {
            JsonObject u = d.server.table("users").get(i).getAsJsonObject();
            if (mobile.equals(u.get("mobile").getAsString())) return u;
        }
        throw new AssertionError("no user " + mobile);
    }

    /** The name in the header of the "me" tab. */
    private String meName() {
        // Looks for tv_name only inside the parent of followFansView, which limits the search to
        // the me tab's header.
        return ((TextView) ((View) d.find("followFansView").getParent()).findViewById(d.id("tv_name"))).getText().toString();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }
}
