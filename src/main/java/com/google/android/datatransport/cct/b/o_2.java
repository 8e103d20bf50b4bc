/*
 * Registers six value classes on one builder, each with its own encoder object, and returns what
 * the builder's c() yields; classes not listed get no encoder from here.
 */
package com.google.android.datatransport.cct.b;

public class o_2 {
    public static e.d.b.f.a a() {
        e.d.b.f.g.c_2 dataEncoderBuilder = new e.d.b.f.g.c_2();
        dataEncoderBuilder.f(e_2.class, new l_2());
        dataEncoderBuilder.f(h_2.class, new s_2());
        dataEncoderBuilder.f(f_2.class, new n_2());
        dataEncoderBuilder.f(g_2.class, new q_2());
        dataEncoderBuilder.f(d_2.class, new c_2());
        dataEncoderBuilder.f(j_2.class, new v());
        return dataEncoderBuilder.c();
    }
}
