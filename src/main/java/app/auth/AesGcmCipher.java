/*
 * Encrypts and decrypts strings with AES-GCM, a 128-bit tag and a caller-supplied key and IV,
 * carrying ciphertext as URL-safe Base64 without line wrapping; each call builds its own Cipher,
 * so nothing is shared between calls.
 */
package app.auth;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 描述：AES/GCM加解密
 */
public class AesGcmCipher {

    public static String decrypt(String value, String key, String iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // Key bytes come from the default charset, and AES accepts only 16, 24 or 32 of them; any
        // other length makes init throw InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, iv.getBytes()));
        // Mapping '+' and '/' to '-' and '_' lets standard Base64 input decode under the URL-safe
        // flag too.
        byte[] bytes = Base64.decode(value.replace('+', '-').replace('/', '_'), Base64.URL_SAFE | Base64.NO_WRAP);
        // doFinal checks the tag that encrypt appends; a wrong key, a wrong IV or altered data
        // throws AEADBadTagException, which is a BadPaddingException.
        byte[] bytes1 = cipher.doFinal(bytes);
        return new String(bytes1);
    }

    public static String encrypt(String value, String key, String iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, iv.getBytes()));
        byte[] bytes = cipher.doFinal(value.getBytes());
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
