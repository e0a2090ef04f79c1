// Plain stand-in for PicassoEngine (com.zhihu.matisse): the picker's image loader; the system picker needs none.
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
