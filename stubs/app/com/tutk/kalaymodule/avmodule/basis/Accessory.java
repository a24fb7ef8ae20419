// Stand-in for the camera SDK's Accessory base class: a named device (the name is kept by Feature).
package com.tutk.kalaymodule.avmodule.basis;

public abstract class Accessory extends Feature {
    protected Accessory(String name) {
        super(name);
    }
}
