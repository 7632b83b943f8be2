/*
 * Drives the payment flow. An order from MainActivity, MainService or the game host starts
 * MainUIActivity, whose buttons send applyOrderParams to Unity. The host's acceptOrderParams then
 * hands the order to the chosen provider, and that provider's answer comes back as a
 * passOrderResult message. Before each test a fresh MainActivity is set up, and
 * MainService.getMainService is read only after that setup. Tests never start the payment screen
 * directly: each takes the intent the app asked Android to start and builds the screen from it.
 */
package com.milazo.gf.client;

import static com.milazo.gf.Game.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.milazo.gf.Game;
import com.milazo.gf.client.wxapi.WXPayEntryActivity;
import com.milazo.gf.iapppay.UnityPlayerNativeActivity;
import com.switfpass.pay.MainApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * A flag string that leaves every button visible.
     */
    private static final String ALL_BUTTONS = "1,1,1,1,1,1";

    private ActivityController<MainActivity> hostController;
    private MainActivity host;
    private MainService service;

    @Before
    public void startClient() {
        hostController = Robolectric.buildActivity(MainActivity.class).setup();
        host = hostController.get();
        service = MainService.getMainService();
    }

    private static int res(String name, String type) {
        return app().getResources().getIdentifier(name, type, app().getPackageName());
    }

    private static View view(Activity screen, String id) {
        return screen.findViewById(res(id, "id"));
    }

    private static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    private static int image(Activity screen, String id) {
        return shadowOf(((ImageButton) view(screen, id)).getDrawable()).getCreatedFromResId();
    }

    /** Builds the payment screen that the app asked Android to start. */
    private static ActivityController<MainUIActivity> screenController() {
        // The assertion makes a test fail here if the app started anything other than the payment
        // screen.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainUIActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainUIActivity.class, next).setup();
    }

    private static MainUIActivity screen() {
        return screenController().get();
    }

    /**
     * One character per button, in the fixed order alipay, wechatPay, heeypay_unionpay, deshi,
     * wechat_xingzhi: '1' when VISIBLE. So "10111" means every button but WeChat Pay is shown.
     */
    private static String visible(Activity screen) {
        StringBuilder out = new StringBuilder();
        for (String id : new String[] {"gf_btn_alipay", "gf_btn_wechatPay", "gf_btn_heeypay_unionpay",
                "gf_btn_deshi", "gf_btn_wechat_xingzhi"}) {
            out.append(view(screen, id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return out.toString();
    }

    @Test
    public void eachOrderFormOpensTheScreenWithGoodsCostAndButtons() {
        // The four-argument form takes no flags: it shows "10111", cost equals price, the plain
        // alipay drawable is used and no toast appears.
        host.acceptOrderGoods(3, 7, "Gold", 6f);
        MainUIActivity screen = screen();
        assertEquals("Gold", text(screen, "gf_text_goodsName"));
        assertEquals("6.0", text(screen, "gf_text_goodsPrice"));
        assertEquals("6.0", text(screen, "gf_text_goodsCost"));
        assertEquals("10111", visible(screen));
        assertEquals(res("gf_btn_alipay", "drawable"), image(screen, "gf_btn_alipay"));
        assertEquals(0, ShadowToast.shownToastCount());

        host.acceptOrderGoods("fishShop", 3, 7, "Silver", 2f);
        assertEquals("Silver", text(screen(), "gf_text_goodsName"));

        // With flags "0,1,1,0,1,0" the screen shows only the WeChat Pay and UnionPay buttons,
        // giving "01100".
        service.acceptOrderGoods("fishShop", 3, 7, "Gold", 10f, "0,1,1,0,1,0");
        screen = screen();
        assertEquals("01100", visible(screen));
        assertEquals("10.0", text(screen, "gf_text_goodsCost"));

        UnityPlayerNativeActivity game = Game.start();
        // At discount 85, price 10 shows a cost of 8.0, while the price line keeps 10.0. The
        // alipay and wechat_xingzhi buttons switch to their _discount drawables.
        game.acceptOrderGoods("fishShop", 3, 7, "Pearl", 10f, ALL_BUTTONS, 85);
        screen = screen();
        assertEquals("10.0", text(screen, "gf_text_goodsPrice"));
        assertEquals("8.0", text(screen, "gf_text_goodsCost"));
        assertEquals(res("gf_btn_alipay_discount", "drawable"), image(screen, "gf_btn_alipay"));
        assertEquals(res("gf_btn_wechat_xingzhi_discount", "drawable"), image(screen, "gf_btn_wechat_xingzhi"));

        // The form that ends in a sign string applies no discount: cost equals the 12.0 price.
        game.acceptOrderGoods(3, 7, "Shell", 12f, "sign");
        screen = screen();
        assertEquals("Shell", text(screen, "gf_text_goodsName"));
        assertEquals("12.0", text(screen, "gf_text_goodsCost"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void rotatingReloadsTheLayoutAndRefillsIt() {
        // Only three flags are given, yet the screen still shows "10111" after rotating: the
        // buttons past the list stay visible.
        service.acceptOrderGoods("fishShop", 3, 7, "Gold", 6f, "1,0,1");
        ActivityController<MainUIActivity> controller = screenController();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);

        // Switching to landscape and applying the configuration change reloads the layout in the
        // same content view, changing LinearLayout to GridLayout. Name and buttons are filled
        // again from the intent.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        MainUIActivity screen = controller.get();
        assertTrue(content.getChildAt(0) instanceof GridLayout);
        assertEquals("Gold", text(screen, "gf_text_goodsName"));
        assertEquals("10111", visible(screen));
    }

    @Test
    public void paymentButtonsAskUnityForTheOrderAndClose() {
        // Each row holds a button id with the payPlat and payType expected in the applyOrderParams
        // JSON; for example, deshi sends payPlat 20 and payType 0.
        Object[][] buttons = {{"gf_btn_alipay", 1, 1}, {"gf_btn_wechatPay", 1, 2},
                {"gf_btn_heeypay_unionpay", 4, 4}, {"gf_btn_deshi", 20, 0}, {"gf_btn_wechat_xingzhi", 28, 2}};
        for (Object[] button : buttons) {
            service.acceptOrderGoods("fishShop", 3, 7, "Gold", 6f, ALL_BUTTONS);
            MainUIActivity screen = screen();
            view(screen, (String) button[0]).performClick();
            assertEquals("fishShop.applyOrderParams({\"payPlat\":" + button[1] + ",\"payType\":" + button[2]
                    + ",\"shopId\":3,\"goodsId\":7})", Game.last());
            // After a payment click the screen finishes, and getMainUIActivity no longer returns
            // it.
            assertTrue(screen.isFinishing());
            assertNull(MainUIActivity.getMainUIActivity());
        }

        service.acceptOrderGoods("fishShop", 3, 7, "Gold", 6f, ALL_BUTTONS);
        MainUIActivity screen = screen();
        int sent = Game.sent().size();
        // A click on a view that is not a payment button shows the choose-payment alert, keeps the
        // screen open and sends Unity nothing.
        screen.onClick(new View(screen));
        assertEquals("请选择支付方式！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(screen.isFinishing());
        assertEquals(sent, Game.sent().size());
    }

    @Test
    public void backAsksBeforeLeavingAndLeavingClearsTheOrder() {
        host.acceptOrderGoods(3, 7, "Gold", 6f);
        MainUIActivity screen = screen();
        // Back returns true and opens a confirm dialog. Its no button only closes the dialog,
        // while Escape opens it as well and ok finishes the screen with passOrderResult(0).
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(res("gf_btn_no", "id")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onKeyDown(KeyEvent.KEYCODE_ESCAPE, null);
        ShadowDialog.getLatestDialog().findViewById(res("gf_btn_ok", "id")).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("shopDialog.passOrderResult(0)", Game.last());

        // After leaving, a failed result reopens the screen with the order cleared: no goodsName,
        // and shopId 0.
        service.acceptOrderResult(Constants.PAY_RESULT_FAILED, "", "");
        Intent reopened = shadowOf(app()).getNextStartedActivity();
        assertNull(reopened.getStringExtra("goodsName"));
        assertEquals(0, reopened.getIntExtra("shopId", -1));
    }

    @Test
    public void orderResultClosesOnSuccessReopensOtherwiseAndAlwaysTellsUnity() {
        host.acceptOrderGoods(3, 7, "Gold", 6f);
        MainUIActivity screen = screen();
        // While the screen is up, a failed result starts nothing and sends 3. Success finishes the
        // screen and sends 1, and undo starts the screen again and sends 2.
        service.acceptOrderResult(Constants.PAY_RESULT_FAILED, "", "");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("shopDialog.passOrderResult(3)", Game.last());

        service.acceptOrderResult(Constants.PAY_RESULT_OK, "", "");
        assertTrue(screen.isFinishing());
        assertEquals("shopDialog.passOrderResult(1)", Game.last());

        service.acceptOrderResult(Constants.PAY_RESULT_UNDO, "", "");
        assertEquals(MainUIActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("shopDialog.passOrderResult(2)", Game.last());
    }

    @Test
    public void emptyOrderParamsFailTheOrder() {
        host.acceptOrderGoods(3, 7, "Gold", 6f);
        // Empty order params show the failure toast and report 0 to Unity.
        service.applyOrderParams(1, 1, 3, 7);
        host.acceptOrderParams("o1", "");
        assertEquals("订单生成失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("shopDialog.passOrderResult(0)", Game.last());
    }

    @Test
    public void alipayAnswersBecomeOrderResults() throws InterruptedException {
        host.acceptOrderGoods(3, 7, "Gold", 6f);
        view(screen(), "gf_btn_alipay").performClick();

        // The Alipay answer arrives from another thread, so each step waits with awaitSent. With
        // no answer set the result is 2 and the screen reopens; status 4000 gives 3 and status
        // 9000 gives 1.
        host.acceptOrderParams("o1", "alipay-order");
        assertTrue(Game.awaitSent("shopDialog.passOrderResult(2)"));
        assertEquals(MainUIActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        PayTask.setNextAnswer("4000", "", "failed");
        host.acceptOrderParams("o1", "alipay-order");
        assertTrue(Game.awaitSent("shopDialog.passOrderResult(3)"));

        PayTask.setNextAnswer("9000", "paid", "");
        host.acceptOrderParams("o1", "alipay-order");
        assertTrue(Game.awaitSent("shopDialog.passOrderResult(1)"));
    }

    @Test
    public void weChatPayGoesToWeChatAndItsAnswerBecomesTheResult() throws Exception {
        Game.installWeChat();
        host.acceptOrderGoods(3, 7, "Gold", 6f);
        view(screen(), "gf_btn_wechatPay").performClick();

        // A retcode of -1 shows a toast built from retmsg and starts nothing.
        host.acceptOrderParams("o1", "{\"retcode\":-1,\"retmsg\":\"busy\"}");
        assertEquals("返回错误busy", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // A full parameter set instead starts WeChat with a PayReq that carries the prepayid.
        host.acceptOrderParams("o1", "{\"appid\":\"wxa\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"noncestr\":\"n\","
                + "\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}");
        Intent toWeChat = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(toWeChat.getExtras());
        assertEquals("pp1", req.prepayId);

        // Restarting the host after handing off to WeChat reopens the payment screen once; a
        // second restart starts nothing.
        hostController.pause().stop().restart();
        assertEquals(MainUIActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        hostController.pause().stop().restart();
        assertNull(shadowOf(app()).getNextStartedActivity());

        // WeChat codes -2, -1 and 0 map to undo, failed and ok. Each WXPayEntryActivity finishes
        // after reporting.
        int[] codes = {-2, -1, 0};
        int[] results = {Constants.PAY_RESULT_UNDO, Constants.PAY_RESULT_FAILED, Constants.PAY_RESULT_OK};
        for (int i = 0; i < codes.length; i++) {
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            entry.onResp(resp);
            assertEquals("shopDialog.passOrderResult(" + results[i] + ")", Game.last());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void pribetraPaysThroughThePluginAndAnswersInMainActivity() {
        host.acceptOrderGoods(3, 7, "Gold", 6f);
        service.applyOrderParams(Constants.PAY_PLAT_PRIBETRA, Constants.PAY_TYPE_WECHAT, 3, 7);
        host.acceptOrderParams("o1", "pribetra-params");
        // The Pribetra parameters go out in a for-result intent under the extra "params".
        ShadowActivity.IntentForResult pay = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("pribetra-params", pay.intent.getStringExtra("params"));

        // Answers arrive with result code 4128 and map by respCode: "00" to 4, "-1" to 3 and "01"
        // to 1.
        String[][] answers = {{"00", "4"}, {"-1", "3"}, {"01", "1"}};
        for (String[] answer : answers) {
            shadowOf(host).receiveResult(pay.intent, 4128, new Intent().putExtra("respCode", answer[0]));
            assertEquals("shopDialog.passOrderResult(" + answer[1] + ")", Game.last());
        }
        // A result with RESULT_OK is ignored, so the message count stays at 4.
        shadowOf(host).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("respCode", "01"));
        assertEquals(4, Game.sent().size());
    }

    @Test
    public void swiftPassAndThPayStartTheirPayments() {
        host.acceptOrderGoods(3, 7, "Gold", 6f);
        service.applyOrderParams(Constants.PAY_PLAT_SPAY_ANDROID, Constants.PAY_TYPE_WECHAT, 3, 7);
        // SwiftPass receives the tokenId and the WeChat trade type; params without tokenId give a
        // toast naming tokenId.
        host.acceptOrderParams("o1", "{\"appId\":\"wxa\",\"tokenId\":\"tok1\"}");
        Intent swift = shadowOf(app()).getNextStartedActivity();
        assertEquals("tok1", swift.getStringExtra("tokenId"));
        assertEquals(MainApplication.WX_APP_TYPE, swift.getStringExtra("tradeType"));
        host.acceptOrderParams("o1", "{\"appId\":\"wxa\"}");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("tokenId"));

        service.applyOrderParams(Constants.PAY_PLAT_THPAY_ANDROID, Constants.PAY_TYPE_WECHAT, 3, 7);
        // ThPay opens the URL with ACTION_VIEW.
        host.acceptOrderParams("o1", "https://pay.example/o1");
        Intent th = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, th.getAction());
        assertEquals(Uri.parse("https://pay.example/o1"), th.getData());
        // Once Robolectric checks for a handler and none exists, the failure surfaces as a toast
        // naming ActivityNotFoundException.
        shadowOf(app()).checkActivities(true);
        host.acceptOrderParams("o1", "https://pay.example/o2");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ActivityNotFoundException"));
    }

    @Test
    public void deviceUuidAndDebugInfo() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("1");
        shadowOf(tm).setSimSerialNumber("2");
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "3");
        // The UUID changes when IMEI and SIM serial become null. Refusing phone state then yields
        // the same value as those nulls.
        assertEquals("00000000-0000-0031-0000-000000000033", host.getDeviceUuid());
        shadowOf(tm).setSimSerialNumber(null);
        shadowOf(tm).setDeviceId(null);
        assertEquals("00000000-0000-0000-0000-000000000033", host.getDeviceUuid());
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals("00000000-0000-0000-0000-000000000033", host.getDeviceUuid());

        host.acceptOrderGoods(3, 7, "Gold", 6f);
        // Debug text from the screen goes to shopDialog.doDebug.
        screen().passDebugInfo("trace");
        assertEquals("shopDialog.doDebug(trace)", Game.last());
    }
}
