/*
 * Unity host activity that answers native queries from Unity through a single JSON entry point,
 * UnityCall, and starts the OpenInstall SDK with the launch intent. UnityCall reads a method name
 * and an optional string parameter, then dispatches to emulator detection, a manifest meta-data
 * lookup or a device identifier, and returns the result as a string or null. The device identifier
 * tries the OAID held by CommonBaseApplication first, then the telephony device id, then the
 * Android ID. The helpers read the static context saved in onCreate, so they need an instance of
 * this activity to have been created.
 */
package com.milazo.gf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.unity3d.player.UnityPlayerActivity;

import io.openinstall.unity.OiWakeupCallback;

import org.json.JSONObject;

public class CommonBaseActivity extends UnityPlayerActivity {
    /**
     * Static so that the static isEmulator can reach it; it points at the most recently created
     * instance and stays null until onCreate runs.
     */
    private static Context m_context;
    private String m_strImei = null;
    /**
     * One callback object serves both the launch intent and later intents, so wake-up data from
     * both paths arrives in the same place.
     */
    OiWakeupCallback wakeupCallback = new OiWakeupCallback();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("CommonBaseActivity", getClass().getSimpleName());
        m_context = this;
        //初始化openinstall
        OpenInstall.init(this);
        //获取唤醒数据
        OpenInstall.getWakeUp(getIntent(), wakeupCallback);
    }

    /**
     * An intent delivered to the already running activity is passed to OpenInstall explicitly,
     * because getIntent still returns the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //获取唤醒数据
        OpenInstall.getWakeUp(intent, wakeupCallback);
    }

    //=========GetDeviceId===========//
    private String getIMEI() {
        TelephonyManager tm = (TelephonyManager) m_context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // getDeviceId may return null, and Android 10 and later refuse it; "Error" is returned
            // only when there is no telephony service.
            try {
                m_strImei = tm.getDeviceId();
            } catch (SecurityException ex) {
                m_strImei = null;
            }
        }else{
            m_strImei = "Error";
        }
        return m_strImei;
    }

    /**
     * Returns the empty string, not null, if the lookup throws; a null from the settings provider
     * is passed through unchanged.
     */
    public String GetAndroidID() {
        String androidId = "";
        try {
            androidId = Settings.System.getString(m_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {

        }
        return androidId;
    }

    /**
     * Returns the OAID stored by CommonBaseApplication, which is null until the Mdid SDK has
     * called back with it.
     */
    public String GetHandler(){
        Log.e("++++++ids: ", "19");
        return CommonBaseApplication.getOaid();
    }

    //=========End GetDeviceId===========//

    //==========GetIsEmulator==========//
    public String GetIsEmulator(){
        // Unity receives the answer as text: "1" for an emulator, "0" otherwise.
        String strVal = "0";
        if (isEmulator()){
            strVal="1";
        }
        return strVal;
    }

    public static boolean isEmulator(){
        // Builds a dial intent for a sample number; if no activity can handle it, the device is
        // treated as lacking a phone, and the last test reports an emulator.
        Intent sensorIntent = new Intent();
        sensorIntent.setData(Uri.parse("tel:" + "123456"));
        sensorIntent.setAction(Intent.ACTION_DIAL);
        ComponentName componentName = sensorIntent.resolveActivity(m_context.getPackageManager());
        boolean hasTelFeature = (componentName != null);
        // Each log line prints one build value and the outcome of one test, so a device's
        // classification can be read from logcat.
        Log.d("isEmulator", String.format("%s %b", Build.FINGERPRINT, Build.FINGERPRINT.startsWith("generic")));
        Log.d("isEmulator", String.format("%s %b", Build.FINGERPRINT, Build.FINGERPRINT.startsWith("vbox")));
        Log.d("isEmulator", String.format("%s %b", Build.FINGERPRINT, Build.FINGERPRINT.startsWith("test-keys")));
        Log.d("isEmulator", String.format("%s %b", Build.MODEL, Build.MODEL.startsWith("google_sdk")));
        Log.d("isEmulator", String.format("%s %b", Build.MODEL, Build.MODEL.startsWith("Emulator")));
        Log.d("isEmulator", String.format("%s %b", Build.MODEL, Build.MODEL.startsWith("Android SDK built for x86")));
        Log.d("isEmulator", String.format("%s %b", Build.SERIAL, Build.SERIAL.equalsIgnoreCase("unknown")));
        Log.d("isEmulator", String.format("%s %b", Build.SERIAL, Build.SERIAL.equalsIgnoreCase("android")));
        Log.d("isEmulator", String.format("%s %b", Build.MANUFACTURER, Build.MANUFACTURER.contains("Genymotion")));
        Log.d("isEmulator", String.format("%s %b", Build.BRAND, Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")));
        Log.d("isEmulator", String.format("%s %b", Build.PRODUCT, Build.PRODUCT.equals("google_sdk")));
        Log.d("isEmulator", String.format("%s %b", ((TelephonyManager) m_context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase(), ((TelephonyManager) m_context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")));
        Log.d("isEmulator", String.format("%b %b", hasTelFeature, !hasTelFeature));
        // Any single matching test makes the result true: for example a fingerprint that begins
        // with "generic", a model that contains "Emulator", or a network operator named "android"
        // in any case.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || ((TelephonyManager) m_context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                || !hasTelFeature;
    }
    //==========End GetIsEmulator==========//

    public String UnityCall(String jsonStr){
        // Expects JSON like {"methodName":"GetMetaData","strParam":"channel"}. strParam is
        // optional and stays null when it is absent. Malformed JSON or a missing methodName
        // throws, is logged, and yields null, and an unknown method name also yields null.
        String retStr = null;
        try{
            JSONObject obj = new JSONObject(jsonStr);
            String methodName = obj.getString("methodName");
            String strParam = null;
            if (obj.has("strParam")){ strParam = obj.getString("strParam");}
            switch(methodName){
                case "GetIsEmulator":{
                    retStr = GetIsEmulator();
                }
                break;
                case "GetMetaData":{
                    retStr = GetMetaData(strParam);
                }
                break;
                // GetHandler is read up to three times, each time returning the current OAID; an
                // empty OAID counts as missing.
                case "GetDeviceID":{
                    // Prefer OAID, then IMEI, then Android ID
                    if (GetHandler()!=null&&!GetHandler().isEmpty()){
                        retStr = GetHandler();
                    } else {
                        retStr= getIMEI();
                        // An IMEI of "Error" (no telephony service) is returned as it is; only
                        // null or empty falls through to the Android ID.
                        if (retStr==null||retStr.isEmpty()){
                            retStr = GetAndroidID();
                        }
                    }
                }
                break;
                default:
                    Log.d("Unity", String.format("UnityCall method not implement %s", methodName));
                    break;
            }
        }catch(Exception ex){
            Log.d("Unity", ex.getMessage());
        }
        return retStr;
    }

    private String GetMetaData(String key){
        String strVal = null;
        try
        {
            // Reads the meta-data entries declared on the application element of the manifest; any
            // exception other than a missing package goes to UnityCall's handler.
            ApplicationInfo appInfo = m_context.getPackageManager().getApplicationInfo(m_context.getPackageName(), PackageManager.GET_META_DATA);
            strVal = appInfo.metaData.getString(key);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.d("UNITY", "application metadata subChannelId not found");
        }
        return strVal;
    }
}
