// Stand-in for the camera SDK's LocalFile: a snapshot or recording saved on the phone.
package com.tutk.kalaymodule.avmodule.localgallery;

public class LocalFile {
    private final String mPath;
    private final int mType;

    public LocalFile(String path, int type) {
        mPath = path;
        mType = type;
    }

    public String getPath() {
        return mPath;
    }

    /** LocalGallery.DEF_TYPE_IMAGE or DEF_TYPE_VIDEO. */
    public int getType() {
        return mType;
    }
}
