// Stand-in for the camera SDK's LiveView service: the live features of one camera session.
package com.tutk.kalaymodule.avmodule.service;

import com.tutk.IOTC.Camera;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Service;
import com.tutk.kalaymodule.avmodule.feature.DisplayMonitor;
import com.tutk.kalaymodule.avmodule.feature.Listen;
import com.tutk.kalaymodule.avmodule.feature.Speak;

public class LiveView extends Service {
    public DisplayMonitor displayMonitor;
    public Listen listen;
    public Speak speak;

    public LiveView(AVDelegate delegate, Camera camera) {
        super("LiveView");
        displayMonitor = new DisplayMonitor(delegate, camera);
        listen = new Listen(delegate, camera);
        speak = new Speak(delegate, camera);
    }
}
