/*
 * The constructor sets type 3; imageName is null when the JSON omits it.
 */
package com.lanrorio.model.custommsg;

/**
 * A viewer lit a heart; imageName names the heart drawable.
 */
@SuppressWarnings("serial")
public class CustomMsgLight extends CustomMsg {

    private String imageName;

    public CustomMsgLight() {
        setType(3);
    }

    public String getImageName() {
        return imageName;
    }
}
