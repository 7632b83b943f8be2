/*
 * Checks the QQ and WeChat sign-in flows and the WeChat share flow, each provider's answer
 * becoming a Global.* message to Unity. The WeChat code exchange is answered by the local HTTPS
 * server from oauthServer, which loads its key from target/wx-test.p12. Answers produced on
 * another thread are awaited with Game.awaitSent.
 */
package com.milazo.gf.iapppay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.milazo.gf.Game;
import com.milazo.gf.iapppay.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void qqLoginSendsTheAccessTokenAndNeedsNoSecondLogin() {
        UnityPlayerNativeActivity game = Game.start();
        game.doQQLogin();
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        // The QQ request carries the configured app id in the extra "app_id".
        assertEquals("YOUR_QQ_APP_ID", request.intent.getStringExtra("app_id"));

        // The access token from the response JSON reaches Unity as DoQQLoginCallback(token).
        shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "{\"access_token\":\"QQTOKEN\",\"openid\":\"OID\"}"));
        assertEquals("Global.DoQQLoginCallback(QQTOKEN)", Game.last());

        // After a successful sign-in, the next doQQLogin starts a permissions request instead of
        // another QQ sign-in.
        game.doQQLogin();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(game).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void qqErrorOrCancelSendsNothing() {
        UnityPlayerNativeActivity game = Game.start();
        game.doQQLogin();
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        // An error code and a cancel each send nothing.
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("error_code", 100044));
        shadowOf(game).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(new ArrayList<String>(), Game.sent());

        game.doQQLogin();
        // After a failed sign-in, the next doQQLogin starts a request with the same action as the
        // first one.
        assertEquals(request.getAction(), shadowOf(game).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void wxLoginSendsAuthThenExchangesTheCodeAtWeChatsOAuthUrl() throws Exception {
        Game.installWeChat();
        UnityPlayerNativeActivity game = Game.start();
        game.doWXLogin();
        Intent toWeChat = shadowOf(Game.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The auth request asks for scope snsapi_userinfo with a state that starts with "100000".
        SendAuth.Req auth = new SendAuth.Req(toWeChat.getExtras());
        assertEquals("snsapi_userinfo", auth.scope);
        assertTrue(auth.state.startsWith("100000"));

        List<String> asked = new ArrayList<>();
        HttpsServer server = oauthServer(asked);
        try {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "CODE42";
            // The OK response with CODE42 makes the entry fetch a token from the server; the token
            // and openid reach Unity, and the exact request path is checked.
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            assertTrue(Game.awaitSent("Global.DoWXLoginCallback(TOKEN,OPENID)"));
            assertEquals("/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET"
                    + "&code=CODE42&grant_type=authorization_code", asked.get(0));

            // The server rejects any other code, so "USED" ends in DoWXLoginCallback(-1).
            resp.code = "USED";
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            assertTrue(Game.awaitSent("Global.DoWXLoginCallback(-1)"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void wxLoginRefusedOrUnreachableTellsTheGameAndARestartedEntryCloses() throws Exception {
        Game.start();
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user cancel answers "1" at once, with no network call, so Game.last needs no wait.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancel);
        assertEquals("Global.DoWXLoginCallback(1)", Game.last());

        // Nothing answers at WeChat's OAuth address here.
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "CODE42";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(ok);
        // With no server listening, the exchange fails and Unity gets -1.
        assertTrue(Game.awaitSent("Global.DoWXLoginCallback(-1)"));

        WXHelp.m_apiWX = null; // WeChat answers a restarted process before the game made WXHelp
        // With m_apiWX null, the entry finishes straight away without handling a response.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    /** Stands in for WeChat's OAuth server on this machine (the tests' hosts file points there). */
    private static HttpsServer oauthServer(List<String> asked) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("target/wx-test.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            // Only a query containing code=CODE42 gets a token; any other code gets an errcode
            // body, which drives the -1 path.
            byte[] body = (exchange.getRequestURI().getQuery().contains("code=CODE42")
                    ? "{\"access_token\":\"TOKEN\",\"openid\":\"OPENID\",\"expires_in\":7200}"
                    : "{\"errcode\":40163,\"errmsg\":\"code been used\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void wxShareSendsAWebPageToTimelineAndPassesTheAnswer() throws Exception {
        Game.installWeChat();
        Game.start();
        // Share sends the message to the Timeline scene as a web page with the given title and
        // URL.
        WXEntryActivity.Share("Big catch", "Come fish", "https://fish.example/share");
        SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(Game.app()).getNextStartedActivity().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("Big catch", req.message.title);
        assertEquals("https://fish.example/share", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // OK, cancel, auth denied, unsupported and send failed map to 0, 1, 2, 3 and -1 in
        // DoWXShare, and each entry finishes.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL,
                BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_SENT_FAILED};
        String[] sent = {"0", "1", "2", "3", "-1"};
        for (int i = 0; i < codes.length; i++) {
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = codes[i];
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            entry.onResp(resp);
            assertEquals("Global.DoWXShare(" + sent[i] + ")", Game.last());
            assertTrue(entry.isFinishing());
        }
    }
}
