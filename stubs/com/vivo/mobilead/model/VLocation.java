// Stand-in for the vivo ad SDK (com.vivo.mobilead), which can't be had here: a location the app may hand in.
package com.vivo.mobilead.model;

public class VLocation {
}
