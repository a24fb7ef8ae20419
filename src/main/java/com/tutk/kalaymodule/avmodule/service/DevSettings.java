/*
 * Groups one object per device setting feature, each built once in the constructor from the same
 * IPCamera and Camera client. Each feature is reachable both through a public field and through a
 * getter that returns that field, so reassigning a field also changes what its getter returns.
 */
package com.tutk.kalaymodule.avmodule.service;

import com.tutk.IOTC.Camera;
import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.basis.Service;
import com.tutk.kalaymodule.avmodule.feature.Brightness;
import com.tutk.kalaymodule.avmodule.feature.Contrast;
import com.tutk.kalaymodule.avmodule.feature.Cruise;
import com.tutk.kalaymodule.avmodule.feature.EnvironmentMode;
import com.tutk.kalaymodule.avmodule.feature.MotionDetect;
import com.tutk.kalaymodule.avmodule.feature.PTZControl;
import com.tutk.kalaymodule.avmodule.feature.Password;
import com.tutk.kalaymodule.avmodule.feature.Preset;
import com.tutk.kalaymodule.avmodule.feature.RecordMode;
import com.tutk.kalaymodule.avmodule.feature.SDCardFormat;
import com.tutk.kalaymodule.avmodule.feature.TimeZone;
import com.tutk.kalaymodule.avmodule.feature.VideoMode;
import com.tutk.kalaymodule.avmodule.feature.VideoQuality;
import com.tutk.kalaymodule.avmodule.feature.WiFiConfig;

public class DevSettings extends Service {
    private static final String TAG = "DevSettings";

	/**
	 * These fields are public and mutable, so callers can replace them or set them to null after
	 * construction.
	 */
	public Password password = null;
	public SDCardFormat sdCardFormat = null;
	public RecordMode recordMode = null;
	public PTZControl ptzControl = null;
	public EnvironmentMode environmentMode = null;
	public VideoMode videoMode = null;
	public Preset preset = null;
	public Cruise cruise = null;
	public Brightness brightness = null;
	public Contrast contrast = null;
	public TimeZone timeZone = null;
	public VideoQuality videoQuality = null;
	public MotionDetect motionDetect = null;
	public WiFiConfig wifiConfig = null;
	
	/**
	 * All fourteen features are created eagerly, in this order, each time a DevSettings is built.
	 */
	public DevSettings(IPCamera camera, Camera client) {
		super(TAG);
		password = new Password(camera, client);
		// SDCardFormat is the only feature given just the client and not the IPCamera.
		sdCardFormat = new SDCardFormat(client);
		recordMode = new RecordMode(camera, client);
		ptzControl = new PTZControl(camera, client);
		environmentMode = new EnvironmentMode(camera, client);
		videoMode = new VideoMode(camera, client);
		preset = new Preset(camera, client);
		cruise = new Cruise(camera, client);
		brightness = new Brightness(camera, client);
		contrast = new Contrast(camera, client);
        timeZone = new TimeZone(camera, client);
        videoQuality = new VideoQuality(camera, client);
        motionDetect = new MotionDetect(camera, client);
        wifiConfig = new WiFiConfig(camera, client);
	}

	/**
	 * Each getter returns the current field value, which is null only if a caller has cleared the
	 * field.
	 */
	public Password getPassword() { return password; }
	public SDCardFormat getSDCardFormat() { return sdCardFormat; }
	public RecordMode getRecordMode() { return recordMode; }
	public PTZControl getPTZControl() { return ptzControl; }
	public EnvironmentMode getEnvironmentMode() { return environmentMode; }
	public VideoMode getVideoMode() { return videoMode; }
	public Preset getPreset() { return preset; }
	public Cruise getCruise() { return cruise; }
	public Brightness getBrightness() { return brightness; }
	public Contrast getContrast() { return contrast; }
	public TimeZone getTimeZone() { return timeZone; }
    public VideoQuality getVideoQuality() { return videoQuality; }
    public MotionDetect getMotionDetect() { return motionDetect; }
	public WiFiConfig getWiFiConfig() { return wifiConfig; }
}
