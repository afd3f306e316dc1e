/*
 * Builds a title-less, non-cancelable dialog whose whole content is one ImageView of the given
 * drawable on a transparent window, so only the caller's dismiss closes it.
 */
package lorlavel.removerimage.AdvertiseMent;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows the given drawable while an interstitial is about to show.
 */
public class AddProgressDialog extends Dialog {

    public AddProgressDialog(Context context, int drawableId) {
        super(context);
        // Must run before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(context);
        image.setImageResource(drawableId);
        setContentView(image);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
    }
}
