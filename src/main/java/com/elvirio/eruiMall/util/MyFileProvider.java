/*
 * Empty subclass of the support FileProvider; all behaviour is inherited.
 */
package com.elvirio.eruiMall.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
