package com.pellelor.videographer;

import androidx.core.content.FileProvider;

/**
 * Behaves exactly as FileProvider, since it overrides nothing.
 */
public class FileProvider2 extends FileProvider {
}
