/*
 * Decodes a Parcel written as an object header followed by fields, where each field starts with an
 * int header whose low 16 bits hold its type and whose high 16 bits hold its byte size. A caller
 * reads the object header with beginObjectHeader to get the end offset, then reads each field
 * header with readHeader and passes it as position to a matching read method, and may check the
 * final offset with assertEnd. Nullable readers return null when the size is 0, and size
 * mismatches throw ParcelReadException.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

public class ParcelReader {
  /**
   * The message carries the parcel's current position and total size, e.g. "Expected size 4 got 8
   * (0x8) Parcel: pos=16 size=64".
   */
  public static class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
      super((message + " Parcel: pos=" + parcel.dataPosition()) + " size=" + parcel.dataSize());
    }
  }

  /**
   * The start offset is taken after readSize, so it is right even when the size came from an extra
   * int; after reading, the position is forced to start plus size, so bytes the array did not
   * cover are skipped and the next header is read from the right place. The other variable-length
   * readers follow this same pattern.
   */
  public static double[] readDoubleArray(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    double[] createDoubleArray = parcel.createDoubleArray();
    parcel.setDataPosition(dataPosition + size);
    return createDoubleArray;
  }

    /**
     * Layout is an unscaled two's-complement byte array then an int scale; bytes {0x04, 0xD2} with
     * scale 2 give unscaled 1234, so the value is 12.34.
     */
    public static BigDecimal readBigDecimal(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        int readInt = parcel.readInt();
        parcel.setDataPosition(dataPosition + readSize);
        return new BigDecimal(new BigInteger(createByteArray), readInt);
    }

    /**
     * An int count comes first, then that many byte-array and scale pairs laid out as in
     * readBigDecimal; a negative count makes the allocation throw NegativeArraySizeException.
     */
    public static BigDecimal[] readBigDecimalArray(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        int readInt = parcel.readInt();
        BigDecimal[] bigDecimalArr = new BigDecimal[readInt];
        for (int index = 0; index < readInt; index++) {
            bigDecimalArr[index] = new BigDecimal(new BigInteger(parcel.createByteArray()), parcel.readInt());
        }
        parcel.setDataPosition(dataPosition + readSize);
        return bigDecimalArr;
    }

    /**
     * Bytes are big-endian two's complement, so {0xFF} yields -1 and {0x00, 0xFF} yields 255.
     */
    public static BigInteger readBigInteger(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(dataPosition + readSize);
        return new BigInteger(createByteArray);
    }

    /**
     * An int count, then that many byte arrays, each decoded as in readBigInteger.
     */
    public static BigInteger[] readBigIntegerArray(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        int readInt = parcel.readInt();
        BigInteger[] bigIntegerArr = new BigInteger[readInt];
        for (int index = 0; index < readInt; index++) {
            bigIntegerArr[index] = new BigInteger(parcel.createByteArray());
        }
        parcel.setDataPosition(dataPosition + readSize);
        return bigIntegerArr;
    }

    public static Bundle readBundle(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + readSize);
        return readBundle;
    }

  public static boolean[] readBooleanArray(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    boolean[] createBooleanArray = parcel.createBooleanArray();
    parcel.setDataPosition(dataPosition + size);
    return createBooleanArray;
  }

  public static byte[] readByteArray(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    byte[] createByteArray = parcel.createByteArray();
    parcel.setDataPosition(dataPosition + size);
    return createByteArray;
  }

  /**
   * An int count precedes the arrays, which are read in order by createByteArray.
   */
  public static byte[][] readByteArrayArray(Parcel parcel, int position) {
    int readSize = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (readSize == 0) {
      return null;
    }
    int readInt = parcel.readInt();
    byte[][] arrays = new byte[readInt][];
    for (int index = 0; index < readInt; index++) {
      arrays[index] = parcel.createByteArray();
    }
    parcel.setDataPosition(dataPosition + readSize);
    return arrays;
  }

  public static float[] readFloatArray(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    float[] createFloatArray = parcel.createFloatArray();
    parcel.setDataPosition(dataPosition + size);
    return createFloatArray;
  }

  public static int[] readIntArray(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    int[] createIntArray = parcel.createIntArray();
    parcel.setDataPosition(dataPosition + size);
    return createIntArray;
  }

  public static long[] readLongArray(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    long[] createLongArray = parcel.createLongArray();
    parcel.setDataPosition(dataPosition + size);
    return createLongArray;
  }

    /**
     * Each element has its own int size; 0 leaves a null slot, otherwise the element's bytes are
     * copied into a fresh Parcel from Parcel.obtain and the position jumps past them. For example
     * sizes 8, 0, 12 give an 8-byte copy, null, then a 12-byte copy. The caller owns the returned
     * Parcels and should recycle them.
     */
    public static Parcel[] readParcelArray(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        int readInt = parcel.readInt();
        Parcel[] parcelArr = new Parcel[readInt];
        for (int index = 0; index < readInt; index++) {
            int itemSize = parcel.readInt();
            if (itemSize != 0) {
                int itemStart = parcel.dataPosition();
                Parcel obtain = Parcel.obtain();
                obtain.appendFrom(parcel, itemStart, itemSize);
                parcelArr[index] = obtain;
                parcel.setDataPosition(itemStart + itemSize);
            } else {
                parcelArr[index] = null;
            }
        }
        parcel.setDataPosition(dataPosition + readSize);
        return parcelArr;
    }

  /**
   * Copies the field's size bytes, from the start offset on, into a new obtained Parcel without
   * parsing them; the caller owns and should recycle it.
   */
  public static Parcel readParcel(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    Parcel obtain = Parcel.obtain();
    obtain.appendFrom(parcel, dataPosition, size);
    parcel.setDataPosition(dataPosition + size);
    return obtain;
  }

  /**
   * The creator reads from the current position; whatever it leaves unread within size is skipped,
   * and if it reads further the position is moved back to start plus size.
   */
  public static <T extends Parcelable> T readParcelable(Parcel parcel, int position, Parcelable.Creator<T> creator) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    T createFromParcel = creator.createFromParcel(parcel);
    parcel.setDataPosition(dataPosition + size);
    return createFromParcel;
  }

  public static String readString(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    String readString = parcel.readString();
    parcel.setDataPosition(dataPosition + size);
    return readString;
  }

  public static ArrayList<String> readStringList(Parcel parcel, int position) {
    int readSize = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (readSize == 0) {
      return null;
    }
    ArrayList<String> createStringArrayList = parcel.createStringArrayList();
    parcel.setDataPosition(dataPosition + readSize);
    return createStringArrayList;
  }

  public static String[] readStringArray(Parcel parcel, int position) {
    int readSize = readSize(parcel, position);
    int dataPosition = parcel.dataPosition();
    if (readSize == 0) {
      return null;
    }
    String[] createStringArray = parcel.createStringArray();
    parcel.setDataPosition(dataPosition + readSize);
    return createStringArray;
  }

    /**
     * The cast to T[] is unchecked; the array's runtime type is whatever createTypedArray builds
     * from the creator.
     */
    public static <T> T[] readTypedArray(Parcel parcel, int position, Parcelable.Creator<T> creator) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        T[] array = (T[]) parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + readSize);
        return array;
    }

    /**
     * Unlike the array readers this does not reposition: after a non-zero size it insists on
     * exactly 4 bytes, so one int is read and any non-zero value counts as true, while a size such
     * as 8 throws instead of being skipped.
     */
    public static Boolean readBooleanObject(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        if (readSize == 0) {
            return null;
        }
        validateFixedSize(parcel, position, readSize, 4);
        return parcel.readInt() != 0;
    }

    /**
     * Throws unless the position equals end exactly, so a read that stopped short of end fails as
     * well as one that went past it.
     */
    public static void assertEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParcelReadException("Overread allowed size end=" + end, parcel);
        }
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int position, Parcelable.Creator<T> creator) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        ArrayList<T> createTypedArrayList = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(dataPosition + readSize);
        return createTypedArrayList;
    }

    /**
     * The char cast keeps only the low 16 bits as an unsigned value: header 0x00080003 gives type
     * 3, and 0xFFFF0007 gives 7.
     */
    public static int getHeaderType(int header) {
        return (char) header;
    }

    /**
     * validateSize reads the size from the header itself, so a field written with size 0 throws
     * here instead of yielding a default; readBooleanObject returns null for that case.
     */
    public static boolean readBooleanValue(Parcel parcel, int position) {
        validateSize(parcel, position, 4);
        return parcel.readInt() != 0;
    }

    /**
     * Same null and exact-size rule as readBooleanObject, but with 8 bytes.
     */
    public static Double readDoubleObject(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        if (readSize == 0) {
            return null;
        }
        validateFixedSize(parcel, position, readSize, 8);
        return parcel.readDouble();
    }

    public static double readDouble(Parcel parcel, int position) {
        validateSize(parcel, position, 8);
        return parcel.readDouble();
    }

    public static float readFloat(Parcel parcel, int position) {
        validateSize(parcel, position, 4);
        return parcel.readFloat();
    }

    public static IBinder readIBinder(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + readSize);
        return readStrongBinder;
    }

    /**
     * Only reads the next int; splitting it into type and size is left to getHeaderType and
     * readSize.
     */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int readInt(Parcel parcel, int position) {
        validateSize(parcel, position, 4);
        return parcel.readInt();
    }

    public static Integer readIntegerObject(Parcel parcel, int position) {
        int readSize = readSize(parcel, position);
        if (readSize == 0) {
            return null;
        }
        validateFixedSize(parcel, position, readSize, 4);
        return parcel.readInt();
    }

  // The size is kept in the header's upper 16 bits unless they are all set, in which case it follows as an int.
  public static int readSize(Parcel parcel, int position) {
    // For header 0x00080003 this returns 8 and reads nothing; for 0xFFFF0003 it consumes the next
    // int, so it must be called exactly once per field header.
    return ((position & -65536) != -65536) ? (char) (position >> 16) : parcel.readInt();
  }

  public static long readLong(Parcel parcel, int position) {
    validateSize(parcel, position, 8);
    return parcel.readLong();
  }

  public static Long readLongObject(Parcel parcel, int position) {
    int size = readSize(parcel, position);
    if (size == 0) {
      return null;
    }
    validateFixedSize(parcel, position, size, 8);
    return parcel.readLong();
  }

    /**
     * Shorts take a full 4-byte int and are narrowed by the cast, so a stored 70000 comes back as
     * 4464.
     */
    public static short readShort(Parcel parcel, int position) {
        validateSize(parcel, position, 4);
        return (short) parcel.readInt();
    }

    /**
     * Because readSize consumes the extra int for escaped sizes, the skip lands on the next header
     * for both size forms.
     */
    public static void skipUnknownField(Parcel parcel, int position) {
        int size = readSize(parcel, position);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

  /**
   * Reads the object's own header, which must have type 20293, and returns the offset where its
   * fields end. For example, with the parcel starting at 0, the position is 4 after the header, so
   * a size of 100 gives end 104, which must not exceed dataSize.
   */
  public static int beginObjectHeader(Parcel parcel) {
    int readHeader = readHeader(parcel);
    int readSize = readSize(parcel, readHeader);
    int headerType = getHeaderType(readHeader);
    int dataPosition = parcel.dataPosition();
    if (headerType != 20293) {
      throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(readHeader), parcel);
    }
    int end = dataPosition + readSize;
    // end falls below start only for a negative size or int overflow from a huge one, so this
    // rejects those as well as sizes running past the parcel's data.
    if (end < dataPosition || end > parcel.dataSize()) {
      throw new ParcelReadException("Size read is invalid start=" + dataPosition + " end=" + end, parcel);
    }
    return end;
  }

    /**
     * Reads the size from the header itself, consuming an extra int if the size is escaped, and
     * requires it to equal expected; the primitive readers use it.
     */
    private static void validateSize(Parcel parcel, int position, int expected) {
        int size = readSize(parcel, position);
        if (size != expected) {
            throw new ParcelReadException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    /**
     * Checks a size the caller already read, so nullable readers can test for 0 first without
     * calling readSize twice.
     */
    private static void validateFixedSize(Parcel parcel, int position, int size, int expected) {
        if (size != expected) {
            throw new ParcelReadException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }
}
