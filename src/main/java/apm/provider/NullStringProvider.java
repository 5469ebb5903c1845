/*
 * A UrlBuilder whose build ignores the url and query parameters and always returns null.
 */
package apm.provider;

import android.util.Pair;

import java.util.List;

import url.UrlBuilder;

public class NullStringProvider implements UrlBuilder {

    public NullStringProvider(ApmJsonSource source){
    }
    @Override
    public String build(String url, List<Pair<String, String>> queryParams) {
        return null;
    }
}
