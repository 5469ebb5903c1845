/*
 * Models a certificate whose hash is fixed at construction from a 25-byte prefix, while subclasses
 * supply the full bytes through o00000OO. hashCode and getCertificateHash both return that stored
 * hash. equals accepts any CertificateData: it rejects a hash mismatch first and only then fetches
 * and compares the other side's full bytes.
 */
package com.google.android.gms.common;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import base.CertificateData;
import base.CertificateProvider;
import play.services.api.Preconditions;
import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperUtils;

/**
 * Certificate identified by the hash of its 25-byte prefix and compared by its full bytes.
 */
abstract class Oooo000_2 extends CertificateProvider {

    private final int OooO0Oo;

    protected Oooo000_2(byte[] bytes) {
        // Rejects any other length, so the stored hash always covers exactly 25 bytes.
        Preconditions.checkArgument(bytes.length == 25);
        OooO0Oo = Arrays.hashCode(bytes);
    }

    protected static byte[] OooOO0(String libPath) {
        try {
            // Encodes one byte per char. ISO-8859-1 is a standard charset on every Java platform,
            // so the catch only rethrows the checked exception as an AssertionError.
            return libPath.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    abstract byte[] o00000OO();

    @Override
    public final int getCertificateHash() {
        return OooO0Oo;
    }

    @Override
    public final ObjectWrapper getCertificateWrapper() {
        return ObjectWrapperUtils.wrap(o00000OO());
    }

    @Override
    public final boolean equals(Object other) {
        if(other != null && other instanceof CertificateData) {
            try {
                CertificateData otherCert = (CertificateData) other;
                // The hash check runs before getCertificateWrapper, which is the call that can
                // throw RemoteException.
                if(otherCert.getCertificateHash() != OooO0Oo) {
                    return false;
                } else {
                    ObjectWrapper wrapper = otherCert.getCertificateWrapper();
                    if(wrapper == null) {
                        return false;
                    } else {
                        byte[] bytes = (byte[]) ObjectWrapperUtils.unwrap(wrapper);
                        return Arrays.equals(o00000OO(), bytes);
                    }
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return OooO0Oo;
    }

}
