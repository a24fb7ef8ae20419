package com.tutk.kalaymodule.avmodule.basis;

/**
 * The type Feature.
 */
public class Feature {

    /**
     * Set once in the constructor; this class offers no way to change it.
     */
    private String mName;

    public Feature(String name) {
        mName = name;
    }

    /**
     * Gets name of object.
     *
     * @return the name of object
     */
    public String getName() {
        return mName;
    }
}
