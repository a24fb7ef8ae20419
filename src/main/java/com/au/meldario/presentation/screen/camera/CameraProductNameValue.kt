/*
 * Enumerates five camera products, each pairing a Japanese display label with a lowercase
 * hyphenated directory name.
 */
package com.au.meldario.presentation.screen.camera

/**
 * Both properties are fixed per constant: value is the human-readable name, and directory is an
 * ASCII-only name that is safe to use as a path segment.
 */
enum class CameraProductNameValue(
    val value: String,
    val directory: String
) {
    NETWORK_CAMERA_01(
        value = "ネットワークカメラ 01",
        directory = "network-camera-01"
    ),
    NETWORK_CAMERA_02(
        value = "ネットワークカメラ 02",
        directory = "network-camera-02"
    ),
    NETWORK_CAMERA_03(
        value = "ネットワークカメラ 03",
        directory = "network-camera-03"
    ),
    NETWORK_CAMERA_04(
        value = "ネットワークカメラ 04",
        directory = "network-camera-04"
    ),
    OUTDOOR_CAMERA_01(
        value = "屋外用ネットワークカメラ 01",
        directory = "outdoor-camera-01"
    );
}
