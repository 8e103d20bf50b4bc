/*
 * Encodes an e_2 by passing the result of its b() to the context under the name "logRequest", with
 * no other fields.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class l_2 implements e.d.b.f.c_2<e_2> {
    @Override
    public void a(Object value, Object context) throws e.d.b.f.b, IOException {
        e_2 logRequest = (e_2) value;
        e.d.b.f.d_2 objectEncoderContext = (e.d.b.f.d_2) context;
        objectEncoderContext.e("logRequest", logRequest.b());
    }
}
