/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package org.valdevan.view.loaders;

public class LoaderStub
{
}
