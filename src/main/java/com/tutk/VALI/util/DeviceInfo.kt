/*
 * Snapshots the connection details of one device session from a Bundle and renders them as a
 * single log line. Absent integer keys become -1 and absent strings become empty, except remoteIp,
 * which falls back to placeholder text. Values are read once at construction, so later changes to
 * the Bundle are not seen.
 */
package com.tutk.VALI.util

import android.os.Bundle

class DeviceInfo(bundle: Bundle) {
    val uid: String = bundle.getString("uid", "")
    val sid: Int = bundle.getInt("sid", -1)
    val mode: Int = bundle.getInt("mode", -1)
    /**
     * Bundle keys are case-sensitive, and several differ in casing from their property names, such
     * as CorD and VID.
     */
    val corD: Int = bundle.getInt("CorD", -1)
    val localNatType: Int = bundle.getInt("LocalNatType", -1)
    val remoteNatType: Int = bundle.getInt("RemoteNatType", -1)
    val isSecure: Int = bundle.getInt("isSecure", -1)
    /**
     * A missing remoteIp yields the literal placeholder text rather than an empty string, so a
     * check for emptiness misses it.
     */
    val remoteIp: String = bundle.getString("remoteIp", "xxx.xxx.xxx.xxx")
    val remotePort: Int = bundle.getInt("remotePort", -1)
    val rxPackageCount: Int = bundle.getInt("rxPackageCount", -1)
    val txPackageCount: Int = bundle.getInt("txPackageCount", -1)
    val vid: Int = bundle.getInt("VID", -1)
    val pid: Int = bundle.getInt("PID", -1)
    val gid: Int = bundle.getInt("GID", -1)
    val relayType: Int = bundle.getInt("RelayType", -1)
    val netState: Int = bundle.getInt("NetState", -1)
    val remoteWANPort: Int = bundle.getInt("RemoteWANPort", -1)
    val iotcVersion: String = bundle.getString("iotcVersion", "")
    val remoteWANIP: String = bundle.getString("RemoteWANIP", "")
    /**
     * Emits "Label: value; " pairs in a fixed order that differs from the declarations:
     * IOTCVersion comes last, and its pair ends with ";" and no trailing space.
     */
    override fun toString(): String {
        val bf = StringBuffer()
        bf.append("UID: ").append(uid).append("; ")
            .append("SID: ").append(sid).append("; ")
            .append("Mode: ").append(mode).append("; ")
            .append("CorD: ").append(corD).append("; ")
            .append("LocalNatType: ").append(localNatType).append("; ")
            .append("RemoteNatType: ").append(remoteNatType).append("; ")
            .append("isSource: ").append(isSecure).append("; ")
            .append("RemoteIp: ").append(remoteIp).append("; ")
            .append("RemotePort: ").append(remotePort).append("; ")
            .append("RxPackageCount: ").append(rxPackageCount).append("; ")
            .append("TxPackageCOunt: ").append(txPackageCount).append("; ")
            .append("VID: ").append(vid).append("; ")
            .append("PID: ").append(pid).append("; ")
            .append("GID: ").append(gid).append("; ")
            .append("RelayType: ").append(relayType).append("; ")
            .append("NetState: ").append(netState).append("; ")
            .append("RemoteWANPort: ").append(remoteWANPort).append("; ")
            .append("RemoteWANIP: ").append(remoteWANIP).append("; ")
            .append("IOTCVersion: ").append(iotcVersion).append(";")
        return bf.toString()
    }
}
