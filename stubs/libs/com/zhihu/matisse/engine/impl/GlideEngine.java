/*
 * Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl.GlideEngine, not served by any
 * registry). Matisse drew its own grid of thumbnails with it; the stand-in picker
 * (SelectionCreator) is Android's own, which loads its thumbnails itself, so the
 * engine has nothing to do.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
    public GlideEngine() {
    }
}
