/*
 * Holds a public ImageModel list that starts as an empty ArrayList, not null.
 */
package com.lanrorio.event;

import com.bogokj.library.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

public class ESelectImage
{
    public List<ImageModel> listImage = new ArrayList<>();

}
