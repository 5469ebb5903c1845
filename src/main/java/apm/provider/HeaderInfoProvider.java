/*
 * Builds a JSON object of user and device identifiers read from ApmContext.client, returning an
 * empty object when no client is set.
 */
package apm.provider;

import android.content.Context;

import com.bytedance.apm.common.utility.OooO0o_2;

import apm.core.ApmContext;

import o0000oOO.ServiceClient;

import org.json.JSONObject;

public class HeaderInfoProvider extends JsonSource {


    public final Context context;

    public HeaderInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            ServiceClient client = ApmContext.client;
            if (client == null) {
                return json;
            }
            json.put("user_unique_id", client.getUserUniqueId());
            json.put("ab_sdk_version", ApmContext.client.getAbSdkVersion());
            json.put("ssid", ApmContext.client.getSsid());
            json.put("user_id", ApmContext.client.getUserId());
            json.put("device_id", ApmContext.client.getDid());
            // The access entry has its own catch, so a failure there keeps the identifier fields
            // already added.
            try {
                json.put("access", OooO0o_2.OooO0Oo(OooO0o_2.OooO0o(ApmContext.context)));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            return json;
        }
        return json;
    }
}
