/*
 * Wraps a Status in one of two result types, chosen by the status's OoooO() check.
 */
package play.services.api;

import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.OooOo00_2;
import com.google.android.gms.common.api.Status;

public class ApiResults {

    public static OooO0O0_2 fromStatus(Status status) {
        if (status.OoooO())
            return new OooOo00_2(status);
        return new OooO0O0_2(status);
    }
}
