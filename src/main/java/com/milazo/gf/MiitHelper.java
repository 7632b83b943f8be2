/*
 * Bridges the Mdid SDK to the app. getDeviceIds starts the SDK with this object as its listener.
 * OnSupport later receives the identifier supplier, reads its OAID, shuts the supplier down and
 * passes the OAID to the AppIdsUpdater given to the constructor.
 */
package com.milazo.gf;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener
{
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback)
    {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt)
    {
        // The returned code is only logged; the OAID arrives later through OnSupport.
        int errCode = CallFromReflect(cxt);
        Log.d(getClass().getSimpleName(), "return value: " + errCode);

    }

    private int CallFromReflect(Context context)
    {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int DirectCall(Context context)
    {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(context,this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier)
    {
        // A null supplier means no identifiers; the listener is not called, and the stored OAID
        // keeps whatever value it had.
        if(_supplier == null)
        {
            return;
        }
        String oaid = _supplier.getOAID();
        _supplier.shutDown();

        if(_listener != null)
        {
            _listener.OnIdsAvalid(oaid);
        }
    }

    public interface AppIdsUpdater
    {
        void OnIdsAvalid(@NonNull String oaid);
    }
}
