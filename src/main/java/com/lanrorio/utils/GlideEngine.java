package com.lanrorio.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the Matisse picker; the picker asks it for no loads here.
 */
public class GlideEngine implements ImageEngine {
}
