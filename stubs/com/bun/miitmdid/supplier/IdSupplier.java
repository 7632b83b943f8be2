package com.bun.miitmdid.supplier;

/**
 * Stand-in for the MIIT/MSA device identifier service's supplier of ids.
 */
public interface IdSupplier {
    String getOAID();

    void shutDown();
}
