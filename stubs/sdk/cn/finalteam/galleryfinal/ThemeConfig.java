// Stand-in for GalleryFinal's ThemeConfig (a photo picker that can't be had here): the picker has one plain look.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
