/*
 * Turns cursor data into either a short JSON summary for logging or an Android Bitmap. The bitmap
 * path checks that the byte buffer matches the stated size, reorders each pixel's channels, and
 * then copies the bytes into a new ARGB_8888 bitmap.
 */
package com.media.atkit.utils;

import com.blankj.utilcode.util.LogUtils;
import android.graphics.Bitmap;

import com.media.atkit.obf.AtConfig;
import com.media.sdk.CursorData;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class CursorUtils {
    /**
     * The raw pixel bytes are reduced to their length; a JSONException gives an empty string.
     */
    public static String formatCursorData(String json) {
        try {
            CursorData data = AtConfig.AtPlayer().fromJson(json, CursorData.class);
            JSONObject dataObject = new JSONObject();
            dataObject.put("height", data.height);
            dataObject.put("width", data.width);
            dataObject.put("x", data.x);
            dataObject.put("y", data.y);
            dataObject.put("id", data.id);
            dataObject.put("type", data.type);
            dataObject.put("hide", data.hide);
            if (data.data != null)
                dataObject.put("dataLength", data.data.length);
            return dataObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static Bitmap parseCursorBitmap(CursorData data) {
        int height = data.height;
        int width = data.width;
        byte[] buffer = data.data;
        if (buffer == null)
            return null;
        // The buffer must hold exactly four bytes per pixel, so 32x32 needs 4096 bytes; the long
        // cast keeps the product from overflowing int.
        if (width > 0 && height > 0 && buffer.length == (long) width * height * 4) {
            // The swap works in place, so the byte array inside data is changed as well.
            buffer = swapBlueAndRedChannels(buffer);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // ARGB_8888 bitmaps take their bytes in red, green, blue, alpha order, which is why
            // channels 0 and 2 were exchanged first.
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(buffer));
            return bitmap;
        } else {
            LogUtils.d("Buffer not large enough for pixels");
            return null;
        }
    }

    public static byte[] swapBlueAndRedChannels(byte[] bytes) {
        // The i + 2 bound stops a trailing partial pixel from being read out of range.
        for (int i = 0; i + 2 < bytes.length; i += 4) {
            byte tempVal = bytes[i];
            bytes[i] = bytes[i + 2];
            bytes[i + 2] = tempVal;
        }
        return bytes;
    }
}
