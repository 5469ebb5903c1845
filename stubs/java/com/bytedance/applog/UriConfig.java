// Stand-in for RangersAppLog's UriConfig (com.bytedance.applog): the report domain the SDK sends to.
package com.bytedance.applog;

public final class UriConfig {
    private final String domain;

    private UriConfig(String domain) { this.domain = domain; }

    public static UriConfig createByDomain(String domain, String[] extraDomains) { return new UriConfig(domain); }

    public String getDomain() { return domain; }
}
