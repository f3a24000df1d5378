/*
 * Carries a String contral from the constructor; content stays null until assigned.
 */
package com.lanrorio.event;

public class EByDriverController {

    public String content;
    public String contral;

    public EByDriverController(String contral) {
        this.contral = contral;
    }


}
