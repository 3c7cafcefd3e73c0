/*
 * Subclass of AndroidX FileProvider that adds no members, so it behaves exactly as FileProvider.
 */
package com.altedor.picsa.config.db;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
