package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the MIIT/MSA device identifier service (the phone's OAID provider). The stand-in
 * device supports OAID: it is a random id made once and the same on every later call, delivered
 * through OnSupport.
 */
public class MdidSdk {
    public static final int RESULT_OK = 0;

    private static final String OAID = UUID.randomUUID().toString();

    public int InitSdk(Context context, IIdentifierListener listener) {
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return OAID;
            }

            @Override
            public void shutDown() {
            }
        });
        return RESULT_OK;
    }
}
