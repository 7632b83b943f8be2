/*
 * Application subclass that adds nothing beyond the default onCreate.
 */
package com.milazo.gf.iapppay;

import android.app.Application;

public class FishApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
}
