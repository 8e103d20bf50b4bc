/*
 * Encodes an f_2 as up to two fields, each skipped when null: clientType as the string from
 * name(), and androidClientInfo as the value itself.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class n_2 implements e.d.b.f.c_2<f_2> {
    @Override
    public void a(Object value, Object context) throws e.d.b.f.b, IOException {
        f_2 clientInfo = (f_2) value;
        e.d.b.f.d_2 objectEncoderContext = (e.d.b.f.d_2) context;
        if (clientInfo.c() != null) {
            objectEncoderContext.e("clientType", clientInfo.c().name());
        }
        if (clientInfo.b() != null) {
            objectEncoderContext.e("androidClientInfo", clientInfo.b());
        }
    }
}
