/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.weldavio.zxht.ui.dialog;

class Placeholder
{
}
