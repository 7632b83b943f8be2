/*
 * Application subclass that gets the device OAID through the Mdid SDK and keeps it, along with a
 * support flag and an error code, in static fields that other classes read through static getters.
 * OnInitCommonBaseSDK starts the request: OnDeviceId initialises the library, then MiitHelper
 * reports the OAID asynchronously to the callback, which stores it. onCreate does not start this,
 * so getOaid returns null until OnInitCommonBaseSDK has been called and the callback has fired.
 */
package com.milazo.gf;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;

public class CommonBaseApplication extends Application {

    private static String oaid;
    /**
     * Stays 0 unless the two-argument setIsSupportOaid sets it; getErrorCode returns it as text.
     */
    private static int errorCode;
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String ids) {
            Log.e("++++++ids: ","1");
            Log.e("++++++ids: ",ids);
            oaid = ids;
        }
    };
    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void OnInitCommonBaseSDK(){
        OnDeviceId(this);
    }

    public static String getOaid() {
        Log.e("++++++ids: ","7");
        return oaid;
    }

    public static String getErrorCode() {
        Log.e("++++++ids: ","6");
        return String.valueOf(errorCode);
    }

    private static boolean isSupportOaid = true;

    public static boolean isSupportOaid() {
        Log.e("++++++ids: ","5");
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        Log.e("++++++ids: ","4");
        CommonBaseApplication.isSupportOaid = isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
        Log.e("++++++ids: ","3");
        CommonBaseApplication.isSupportOaid = isSupportOaid;
        CommonBaseApplication.errorCode = errorCode;
    }

    public void OnDeviceId(Context context){
        Log.e("++++++ids: ","2");
        JLibrary.InitEntry(context);
        Log.e("++++++ids: ","0");
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(context.getApplicationContext());


    }

}
