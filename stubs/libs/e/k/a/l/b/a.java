/*
 * Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl.GlideEngine, not served by any
 * registry), under the obfuscated name the app calls. Matisse drew its own grid of thumbnails with
 * it; the stand-in picker (e.k.a.k_2) is Android's own, which loads its thumbnails itself, so the
 * engine has nothing to do.
 */
package e.k.a.l.b;

public class a {
    public a() {
    }
}
