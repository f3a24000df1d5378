/*
 * Carries a String contral from the constructor; content stays null until assigned.
 */
package com.lanrorio.event;

public class EByDriverController1 {

    public String content;
    public String contral;

    public EByDriverController1(String contral) {
        this.contral = contral;
    }

}
