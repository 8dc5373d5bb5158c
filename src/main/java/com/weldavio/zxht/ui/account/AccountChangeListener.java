/*
 * Callback contract for code that must react when account state changes.
 */
package com.weldavio.zxht.ui.account;

public interface AccountChangeListener {

    public void onChanged();
}
