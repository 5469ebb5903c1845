/*
 * Mutable holder for one queued payload, with its cache type key and fields for timestamp, retry
 * count and next attempt time.
 */
package app.cache2;

public class CacheRecord {
  public String key;
  public byte[] data;
  public long timestamp;
  public int retries;
  public long nextTime;

  public CacheRecord(){}

  public CacheRecord(String key, byte[] bArr) {
    this.key = key;
    this.data = bArr;
  }
}
