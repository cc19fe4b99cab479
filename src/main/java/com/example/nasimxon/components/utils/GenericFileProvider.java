/*
 * Reuses FileProvider unchanged under a class name of its own.
 */
package com.example.nasimxon.components.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
