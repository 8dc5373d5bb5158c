/*
 * Holds one chosen ReceiveInfo in a singleton shared across the process. InfoReceiveItemClick
 * writes it, and callers read it back through getSelected.
 */
package com.weldavio.zxht.ui.info.receive;

public class SelectedReceiveAddress {

    static SelectedReceiveAddress instance = null;

    /**
     * Null until an address is selected, and null again after clearSelected.
     */
    private ReceiveInfo selected = null;

    public static SelectedReceiveAddress getInstance() {

        if (instance == null) {
            instance = new SelectedReceiveAddress();
        }

        return instance;

    }

    public ReceiveInfo getSelected() {
        return selected;
    }

    public void setSelected(ReceiveInfo selected) {
        this.selected = selected;
    }

    public void clearSelected(){
        
        this.selected = null;
        
    }
    
}
