/*
 * Empty FileProvider subclass; all behaviour comes unchanged from FileProvider.
 */
package com.pelritec.academy.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
