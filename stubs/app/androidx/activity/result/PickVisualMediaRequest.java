// Stand-in for androidx.activity 1.6's PickVisualMediaRequest (the served activity is 1.2.2):
// what kind of media the picker asks for.
package androidx.activity.result;

import androidx.activity.result.contract.PickVisualMedia;

public class PickVisualMediaRequest {
    private final PickVisualMedia.VisualMediaType mediaType;

    public PickVisualMediaRequest(PickVisualMedia.VisualMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public PickVisualMedia.VisualMediaType getMediaType() {
        return mediaType;
    }
}
