// Stand-in for the camera SDK's Events service: the device's recorded events and their playback.
package com.tutk.kalaymodule.avmodule.service;

import com.tutk.IOTC.Camera;
import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.basis.Service;
import com.tutk.kalaymodule.avmodule.feature.EventsList;
import com.tutk.kalaymodule.avmodule.feature.Playback;

public class Events extends Service {
    /** Playback of recordings kept on the device (Playback's category 1), not in the cloud. */
    private static final int CATEGORY_DEVICE = 1;

    public EventsList eventsList;
    public Playback playback;

    public Events(IPCamera camera, Camera client) {
        super("Events");
        eventsList = new EventsList(camera, client);
        playback = new Playback(camera, client, CATEGORY_DEVICE);
    }
}
