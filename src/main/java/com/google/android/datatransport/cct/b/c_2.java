/*
 * Encodes a d_2 by handing each of its values to the context under a fixed field name. sdkVersion
 * goes through b and the seven other values go through e. sdkVersion is left out when it equals
 * Integer.MIN_VALUE, and the others are left out when null, so only values that are present reach
 * the context.
 */
package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class c_2 implements e.d.b.f.c_2<d_2> {
    @Override
    public void a(Object value, Object context) throws e.d.b.f.b, IOException {
        d_2 androidClientInfo = (d_2) value;
        e.d.b.f.d_2 objectEncoderContext = (e.d.b.f.d_2) context;
        // Integer.MIN_VALUE is the only int that drops the field; 0 and negative values are still
        // written.
        if (androidClientInfo.i() != Integer.MIN_VALUE) {
            objectEncoderContext.b("sdkVersion", androidClientInfo.i());
        }
        if (androidClientInfo.f() != null) {
            objectEncoderContext.e("model", androidClientInfo.f());
        }
        if (androidClientInfo.d() != null) {
            objectEncoderContext.e("hardware", androidClientInfo.d());
        }
        if (androidClientInfo.b() != null) {
            objectEncoderContext.e("device", androidClientInfo.b());
        }
        if (androidClientInfo.h() != null) {
            objectEncoderContext.e("product", androidClientInfo.h());
        }
        if (androidClientInfo.g() != null) {
            objectEncoderContext.e("osBuild", androidClientInfo.g());
        }
        if (androidClientInfo.e() != null) {
            objectEncoderContext.e("manufacturer", androidClientInfo.e());
        }
        if (androidClientInfo.c() != null) {
            objectEncoderContext.e("fingerprint", androidClientInfo.c());
        }
    }
}
