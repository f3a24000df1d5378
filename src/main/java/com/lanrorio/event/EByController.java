/*
 * Carries an int contral set by the constructor, while content stays null until assigned.
 */
package com.lanrorio.event;

public class EByController {

    public String content;
    public int contral;

    public EByController(int contral) {
        this.contral = contral;
    }


}
