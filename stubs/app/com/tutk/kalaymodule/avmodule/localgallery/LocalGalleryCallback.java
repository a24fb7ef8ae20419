// Stand-in for the camera SDK's LocalGalleryCallback: saved files listed, or removed.
package com.tutk.kalaymodule.avmodule.localgallery;

import java.util.ArrayList;

public interface LocalGalleryCallback {
    void getFileList(int id, ArrayList<LocalFile> files);

    void getRemoved();
}
