// Stand-in for the camera SDK's AVRequestType: the kind of AV request a server accessory receives
// (no caller names a kind).
package com.tutk.kalaymodule.avmodule.info;

public enum AVRequestType {
}
