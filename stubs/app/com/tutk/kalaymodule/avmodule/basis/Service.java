// Stand-in for the camera SDK's Service base class: a named group of features (the name is kept by Feature).
package com.tutk.kalaymodule.avmodule.basis;

public class Service extends Feature {
    public Service(String name) {
        super(name);
    }
}
