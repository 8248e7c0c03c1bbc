// Stand-in for WalksyLib's colour setting: an ARGB colour.
package main.walksy.lib.api.config.value;

public class WLColor {

    private final int argb;

    public WLColor(int argb) {
        this.argb = argb;
    }

    public int getRGB() {
        return argb;
    }
}
