/*
 * Inherits all behaviour from the androidx FileProvider, overriding nothing.
 */
package com.brivator.flynow;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
