/*
 * Mutable row holder for a display name and an image URL, both null until set; callers fill it
 * after the empty constructor.
 */
package com.rendatec.learnplc.model;

public class PlcTutorialModel
{
    String name;
    String imageURL;

    public PlcTutorialModel() {
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
