/*
 * Empty FileProvider subclass; all its behaviour comes from androidx FileProvider.
 */
package com.jalmerex.jalmerex_m;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
