// Stand-in for the camera SDK's DevStatus service: what the device reports about itself.
package com.tutk.kalaymodule.avmodule.service;

import com.tutk.IOTC.Camera;
import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.basis.Service;
import com.tutk.kalaymodule.avmodule.feature.Information;

public class DevStatus extends Service {
    public Information information;

    public DevStatus(IPCamera camera, Camera client) {
        super("DevStatus");
        information = new Information(camera, client);
    }

    public Information getInformation() {
        return information;
    }
}
