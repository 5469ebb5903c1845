/*
 * Computes MD5 digests and renders bytes as lowercase hexadecimal text, two characters per byte
 * with the high nibble first.
 */
package common;

import java.security.MessageDigest;

public class HexDigest {
	public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5Hex(byte[] data) {
		try {
			// Null or empty input, and any digest failure, yield null rather than a hash.
			if (data != null && data.length != 0) {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(data);
				return HexDigest.toHex(md.digest());
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	public static String toHex(byte[] data) {
		if (data == null) {
			throw new NullPointerException("bytes is null");
		} else {
			int length = data.length;
			char[] out = new char[length << 1];
			if (out.length < data.length) {
				throw new IndexOutOfBoundsException();
			} else {
				int i = 0;
				for (int j = 0; i < length; ++i) {
					// Masking with 255 makes negative bytes unsigned, e.g. -1 becomes 255 and
					// prints as "ff".
					int v = data[i] & 255;
					out[j++] = HEX_DIGITS[v >> 4];
					out[j++] = HEX_DIGITS[v & 15];
				}
				return new String(out, 0, out.length);
			}
		}
	}

}
