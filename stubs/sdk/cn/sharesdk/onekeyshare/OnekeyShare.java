// Stand-in for ShareSDK's OnekeyShare (a share service that can't be had here): show() hands title, text and url to Android's share chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title, titleUrl, imageUrl, text, url, comment, site, venueName, venueDescription, platform;
    private boolean silent;
    private OnekeyShareTheme theme;

    public void setSilent(boolean silent) { this.silent = silent; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setTheme(OnekeyShareTheme theme) { this.theme = theme; }
    // The chooser is always a dialog, and there is no SSO to turn off.
    public void setDialogMode() { }
    public void disableSSOWhenAuthorize() { }
    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setText(String text) { this.text = text; }
    public void setUrl(String url) { this.url = url; }
    public void setComment(String comment) { this.comment = comment; }
    public void setSite(String site) { this.site = site; }
    public void setVenueName(String venueName) { this.venueName = venueName; }
    public void setVenueDescription(String venueDescription) { this.venueDescription = venueDescription; }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url == null ? text : text + "\n" + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
