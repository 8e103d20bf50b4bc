/*
 * Encodes a j_2 as mobileSubtype and networkType, each written as the string from its name() and
 * skipped when null, so an entry may carry one, both or neither field.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class v implements e.d.b.f.c_2<j_2> {
    @Override
    public void a(Object value, Object context) throws e.d.b.f.b, IOException {
        j_2 networkConnectionInfo = (j_2) value;
        e.d.b.f.d_2 objectEncoderContext = (e.d.b.f.d_2) context;
        if (networkConnectionInfo.b() != null) {
            objectEncoderContext.e("mobileSubtype", networkConnectionInfo.b().name());
        }
        if (networkConnectionInfo.c() != null) {
            objectEncoderContext.e("networkType", networkConnectionInfo.c().name());
        }
    }
}
