// Stand-in for Matisse's ImageEngine: the library is not served for android.support. The stand-in picker shows no
// thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
