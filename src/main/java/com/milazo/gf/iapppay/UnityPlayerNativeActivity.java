/*
 * Bridges a Unity game to native Android services. onCreate requests the phone-state permission,
 * caches the device ID and the wlan0 MAC address in fields, and builds the payment service, the QQ
 * API and its listener, and the WeChat helper. Unity then calls the public methods to read the
 * cached identifiers, forward orders to MainService, start QQ or WeChat login, copy text or show a
 * toast. Results go back to Unity through UnitySendMessage, either as JSON to GameManager or as a
 * raw string to Global.
 */
package com.milazo.gf.iapppay;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.milazo.gf.CommonBaseActivity;
import com.milazo.gf.client.MainService;
import com.milazo.gf.iapppay.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import org.json.JSONObject;

public class UnityPlayerNativeActivity extends CommonBaseActivity {

    /**
     * Set to the activity in onCreate; because it is static, it holds the most recently created
     * instance.
     */
    private static Context mContext;

    private Tencent m_qqApi = null;
    private QQUiListener m_qqUiListener = null;
    private String m_strAppID_QQ = "YOUR_QQ_APP_ID";

    private static String TAG = "Unity";
    MainService mainSrv = null;

    private WXHelp m_wxHelp = null;

    private int REQUEST_CODE = 100; //请求码

    private String m_strImei = null;
    private String m_strMac = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // requestPermissions returns at once, so the getIMEI call below does not wait for the
        // user's answer, and this class does not repeat it after a grant.
        permissioncheck();

        getIMEI();
        mContext = this;

        getLocalMacAddress();

        // 创建MainService
        mainSrv = new MainService(this);

        // The same listener receives login callbacks here and the activity results that
        // onActivityResult forwards.
        m_qqApi = Tencent.createInstance(m_strAppID_QQ, this.getApplicationContext());
        m_qqUiListener = new QQUiListener(this);

        // WXHelp stores this activity in a static field so the WeChat code can reach it.
        m_wxHelp = new WXHelp(this);
    }
    private void permissioncheck() {
        //申请读取手机状态权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
    }
    public void CopyStrToClipboard(String content){
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
    }
    private String getIMEI() {

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the ID becomes the "Error" marker. This keeps that case
        // apart from null, which means the ID was refused.
        if (tm == null) {
            m_strImei = "Error";
            return m_strImei;
        }
        try {
            m_strImei = tm.getDeviceId();
        } catch (SecurityException ex) {
            // Not granted yet (the request answers later), or refused as on Android 10 and later.
            m_strImei = null;
        }
        return m_strImei;
    }

    /**
     * Wraps both strings in one JSON object and sends it to GameManager.OnNativeCallBack. For
     * example, ("pay", "ok") sends {"methodName":"pay","strParam":"ok"}. A JSON or send failure is
     * only logged.
     */
    public void SendGameCommand(String strMethod, String strPara) {
        try {
            JSONObject jsonResult = new JSONObject();
            jsonResult.put("methodName", strMethod);
            jsonResult.put("strParam", strPara);

            UnityPlayer.UnitySendMessage("GameManager", "OnNativeCallBack", jsonResult.toString());

        } catch (Exception ex) {
            Log.d(TAG, "SendGameCommand: " + ex.getMessage());
        }
    }

    /**
     * 获取MAC地址
     */
    public void getLocalMacAddress() {

        Process process = null;
        LineNumberReader lnr = null;
        InputStreamReader ir = null;
        String result = "";
        // Reads the address by running cat on the sysfs file in a child process instead of using a
        // platform API.
        String cmd = "cat /sys/class/net/wlan0/address ";

        try {
            process = Runtime.getRuntime().exec(cmd);
            ir = new InputStreamReader(process.getInputStream());
            lnr = new LineNumberReader(ir);
            String line = "";
            // The loop stops at the first line read. Its only exits are that line, or null when
            // the output is empty.
            while (line != null) {
                line = lnr.readLine();
                if (line != null)
                    break;
            }

            // With no output, m_strMac keeps its earlier value (null at first). The finally block
            // still runs after this return.
            if (line == null)
                return;

            m_strMac = line.trim();

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Runs on every path, including the early return. Closing the reader also closes the
            // process stream, and destroy ends the child process.
            try {
                if (lnr != null)
                    lnr.close();
            } catch (IOException ex) {
            }
            if (process != null)
                process.destroy();
        }
    }

    /**
     * This is "Error" when there is no telephony service, otherwise what getDeviceId returned. It
     * is null before onCreate runs, and when getDeviceId was refused.
     */
    public String GetImeiStr() {
        return m_strImei;
    }

    /**
     * 获取ANDROID_ID
     */
    @Override
    public String GetAndroidID() {

        String androidId = "";
        try {
            // Reads the "android_id" key through Settings.System. Any exception leaves the result
            // as the empty string.
            androidId = Settings.System.getString(this.getContentResolver(), "android_id");
        } catch (Exception ex) {
        }
        return androidId;
    }


    public String GetMacAddress() {

        return m_strMac;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to the Tencent SDK with the QQ listener, so a QQ login result reaches
        // QQUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, m_qqUiListener);
    }

    /**
     * @param transids       厂商生成的交易流水号
     * @param waresid        商品编码
     * @param feeid          计费点编码
     * @param appuserid      用户在厂商APP的ID
     * @param currency       商品价格
     * @param openudid       终端操作系统设备的唯一标识码
     */
    public void acceptOrderGoods(String transids, int waresid, int feeid, String appuserid, float currency, String openudid, int nIdx) {
        mainSrv.acceptOrderGoods(transids, waresid, feeid, appuserid, currency, openudid, nIdx);
    }

    public void acceptOrderGoods(int waresid, int feeid, String transids, float price, String sign) {
           mainSrv.acceptOrderGoods(waresid, feeid , transids , price  );
    }

    //添加订单的额外参数
    public void acceptOrderParams(String key, String value)
    {
        mainSrv.acceptOrderParams(key, value);
    }




    public void ShowDebugInfo(final String strInfo) {
        // The toast is posted to the UI thread, because Toast needs a looper thread and calls from
        // Unity may come from another thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Toast.makeText(UnityPlayerNativeActivity.this, strInfo, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void SendUnityCallback(String methodName, String paramStr) {

        // Unlike SendGameCommand, this targets the Global object and passes the parameter string
        // unchanged.
        UnityPlayer.UnitySendMessage("Global", methodName, paramStr);
    }

    public void doQQLogin() {

        // With a valid session nothing happens, and the listener gets no callback.
        if (!m_qqApi.isSessionValid()) {
            m_qqApi.login(this, "", m_qqUiListener);
        }
    }

    public void doWXLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WXEntryActivity.Login();
            }
        });
    }

}
