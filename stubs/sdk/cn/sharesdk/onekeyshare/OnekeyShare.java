// Stand-in for ShareSDK's OnekeyShare (a share service that can't be had here): show() hands title, text and url to Android's share chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title, text, url;

    // Only title, text and url reach the chooser; the other settings have nothing to set here.
    public void setSilent(boolean silent) { }
    public void setPlatform(String platform) { }
    public void setTheme(OnekeyShareTheme theme) { }
    // The chooser is always a dialog, and there is no SSO to turn off.
    public void setDialogMode() { }
    public void disableSSOWhenAuthorize() { }
    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { }
    public void setImageUrl(String imageUrl) { }
    public void setText(String text) { this.text = text; }
    public void setUrl(String url) { this.url = url; }
    public void setComment(String comment) { }
    public void setSite(String site) { }
    public void setVenueName(String venueName) { }
    public void setVenueDescription(String venueDescription) { }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url == null ? text : text + "\n" + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
