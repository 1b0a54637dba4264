/*
 * Holds one text value, null until setTxt stores it; getTxt returns it.
 */
package com.rendatec.learnplc.model;

public class ApeActivityListModel
{
    String txt;

    public ApeActivityListModel() {
    }


    public String getTxt() {
        return txt;
    }

    public void setTxt(String contain) {
        this.txt = contain;
    }
}
