/*
 * An image view that shows the bundled animated GIF asset and, when tapped, opens a link in a
 * Chrome Custom Tab. The context-only constructor takes the link from AdManager.gamezopHomeUrl. If
 * that link is empty it hides the view; otherwise it loads the GIF through Glide and wires a click
 * on the view to openInChromeTab.
 */
package com.alvilor.livetv.sonyfree.channel.tips.View;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import unnamed.AdManager;

public class Gamezoap_Gif extends AppCompatImageView {
    /**
     * Link opened on tap. Only the single-argument constructor assigns it, so it stays empty for
     * views built by the other constructors.
     */
    public String linkUrl = "";

    public Gamezoap_Gif(final Context context) {
        super(context);
        linkUrl = AdManager.gamezopHomeUrl;
        // An empty link hides the view with GONE, so it takes no layout space; no GIF is loaded
        // and no click listener is set.
        if (linkUrl.equalsIgnoreCase("")) {

            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> img = Glide.with(context).asGif();
            img.load(Uri.parse("file:///android_asset/gamezoap.gif"));
            img.into(this);
            setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // Reads the field at click time rather than capturing the constructor's value,
                    // so a later change to linkUrl is what gets opened.
                    openInChromeTab(linkUrl, context);
                }
            });
        }
    }

    /**
     * Builds a Custom Tabs intent with a fixed toolbar color, limits it to the Chrome package, and
     * launches it with the given context.
     */
    public void openInChromeTab(String url, Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        int colorInt = Color.parseColor("#3d51b9");
        builder.setToolbarColor(colorInt);
        CustomTabsIntent customTabsIntent = builder.build();
        // Pinning the package makes the intent resolve only to Chrome instead of letting the
        // system pick a browser.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(context, Uri.parse(url));

    }

    public Gamezoap_Gif(final Context context, AttributeSet attrs) {
        super(context, attrs);
        if ("".equalsIgnoreCase("")) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> img = Glide.with(context).asGif();
            img.load(Uri.parse("file:///android_asset/gamezoap.gif"));
            img.into(this);
            setOnClickListener(
                    new OnClickListener() {
                        public void onClick(View view) {
                            openInChromeTab("", context);
                        }
                    });
        }
    }

    public Gamezoap_Gif(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if ("".equalsIgnoreCase("")) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            RequestBuilder<GifDrawable> img = Glide.with(context).asGif();
            img.load(Uri.parse("file:///android_asset/gamezoap.gif"));
            img.into(this);
            setOnClickListener(
                    new OnClickListener() {
                        public void onClick(View view) {
                            openInChromeTab("", context);
                        }
                    });
        }
    }
}
