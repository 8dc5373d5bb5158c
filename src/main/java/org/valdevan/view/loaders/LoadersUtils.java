/*
 * Declares an empty public class with no fields or methods.
 */
package org.valdevan.view.loaders;

public class LoadersUtils {
}
