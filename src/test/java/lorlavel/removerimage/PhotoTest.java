/*
 * Follows a picked photo from Choose_Image into Scratch_Skin_Page and checks the result in real
 * pixels, which the NATIVE graphics mode makes possible. pickPhoto plays the gallery's part by
 * registering PNG bytes under a content URI and delivering them as the picker's result, so every
 * photo test starts from the same 160x80 red image.
 */
package lorlavel.removerimage;

import static lorlavel.removerimage.ScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/** The photo path: choosing a photo, scratching it away over the body picture and saving it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

    /** Picks a red 160x80 photo on a Choose_Image opened with intent; returns what it starts. */
    static Intent pickPhoto(Intent intent) {
        Choose_Image choose = start(Choose_Image.class, intent);
        choose.findViewById(R.id.btnchoose).performClick();
        // The click must have asked for a result with an image picker intent; that intent is
        // reused to deliver the result.
        Intent picker = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Bitmap photo = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Any content URI works as long as it matches the one the resolver was given.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(choose.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with data set makes Choose_Image decode, scale and forward the photo.
        shadowOf(choose).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return shadowOf(choose).getNextStartedActivity();
    }

    static Bitmap drawn(View view) {
        // Renders the view as drawn, including transparent pixels where the photo was cleared.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static View scratchView(Scratch_Skin_Page page) {
        // The scratch view is the first child of the activity_main container.
        return ((ViewGroup) page.findViewById(R.id.activity_main)).getChildAt(0);
    }

    @Test
    public void photoPathFromBackSideToScratchPage() {
        Front_And_Back_Side sides = start(Front_And_Back_Side.class, ScreensTest.ids(2, 4));
        // With ids(2, 4), the back button should pass frontbackid 2 along with the gender and skin
        // ids.
        sides.findViewById(R.id.btnbacks).performClick();
        Intent chosen = shadowOf(sides).getNextStartedActivity();
        assertEquals(Choose_Image.class.getName(), chosen.getComponent().getClassName());

        Intent scratch = pickPhoto(chosen);
        assertEquals(Scratch_Skin_Page.class.getName(), scratch.getComponent().getClassName());
        assertEquals(2, scratch.getIntExtra("genderid", 0));
        assertEquals(4, scratch.getIntExtra("skinid", 0));
        assertEquals(2, scratch.getIntExtra("frontbackid", 0));

        Scratch_Skin_Page page = start(Scratch_Skin_Page.class, scratch);
        ImageView body = page.findViewById(R.id.imgbase);
        // Gender 2, skin 4 and the back side map to this body picture.
        assertEquals(R.drawable.dark_brown_back_girl, shadowOf(body.getDrawable()).getCreatedFromResId());
        View photo = scratchView(page);
        assertTrue(photo instanceof Scratch_Skin_Page.ScratchView);
        Bitmap shown = drawn(photo);
        // On a 320-pixel-wide screen the 160x80 photo is scaled to 320x160, so row 150 lies inside
        // it and is red, while row 170 lies below it and shows nothing; the loose bounds allow for
        // JPEG's small color changes.
        int red = shown.getPixel(300, 150);
        assertTrue(Color.red(red) > 240 && Color.green(red) < 16 && Color.blue(red) < 16 && Color.alpha(red) == 255);
        assertEquals(0, Color.alpha(shown.getPixel(300, 170)));
    }

    @Test
    public void aDragClearsThePhotoAlongItsPath() {
        Scratch_Skin_Page page = start(Scratch_Skin_Page.class, pickPhoto(ScreensTest.ids(1, 1).putExtra("frontbackid", 1)));
        assertEquals(R.drawable.full_white_front_boy,
                shadowOf(((ImageView) page.findViewById(R.id.imgbase)).getDrawable()).getCreatedFromResId());
        View photo = scratchView(page);
        // Both the down and the move must be consumed by the view for the drag to count.
        assertTrue(photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 40, 0)));
        assertTrue(photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 40, 0)));
        Bitmap shown = drawn(photo);
        // The drag runs along y = 40 from x 20 to 300: points on it and 20 pixels below are
        // cleared, while (160, 120), 80 below, and (10, 140), off the path, stay opaque.
        assertEquals(0, Color.alpha(shown.getPixel(160, 40)));
        assertEquals(0, Color.alpha(shown.getPixel(160, 60)));
        assertEquals(255, Color.alpha(shown.getPixel(160, 120)));
        assertEquals(255, Color.alpha(shown.getPixel(10, 140)));
    }

    @Test
    public void saveWritesAJpegAndItsDialogLeadsToTheGenderScreen() {
        Scratch_Skin_Page page = start(Scratch_Skin_Page.class, pickPhoto(ScreensTest.ids(2, 2).putExtra("frontbackid", 1)));
        // The page saves into Girl_Scanner_Images under the public Pictures directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Girl_Scanner_Images");
        page.findViewById(R.id.btnsave).performClick();
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // Exactly one new file, named Image- plus digits with a .jpg ending, and it is not empty.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Accepting the dialog finishes the page and opens the gender screen.
        dialog.findViewById(R.id.acceptButton).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Select_Gender.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSaveKeepsEarlierImagesAndAFailedWriteIsNotShownAsSaved() throws Exception {
        Scratch_Skin_Page page = start(Scratch_Skin_Page.class, pickPhoto(ScreensTest.ids(1, 3).putExtra("frontbackid", 2)));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Girl_Scanner_Images");
        // A plain file with the directory's name makes the save fail.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        int dialogs = ShadowDialog.getShownDialogs().size();
        page.findViewById(R.id.btnsave).performClick();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed write must not be scanned into the media store or followed by the success
        // dialog.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        assertTrue(dir.delete() && dir.mkdir());
        // Takes Image-0 through Image-9999 with empty files; the assertions below require the save
        // to land in Image-10000.jpg and leave the empty files as they are.
        for (int n = 0; n < 10000; n++) {
            assertTrue(new File(dir, "Image-" + n + ".jpg").createNewFile());
        }
        page.findViewById(R.id.btnsave).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // 10000 earlier files plus the new one.
        assertEquals(10001, dir.listFiles().length);
        for (File earlier : dir.listFiles()) {
            assertEquals(earlier.getName().equals("Image-10000.jpg"), earlier.length() > 0);
        }
    }

    @Test
    public void theIntroDialogShowsOnTheFirstStartOnly() {
        start(Scratch_Skin_Page.class, new Intent());
        // The first start shows the intro dialog; a second start adds none, so the shown-dialog
        // count stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Scratch_Skin_Page again = start(Scratch_Skin_Page.class, new Intent());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Back from the page opens the gender screen.
        again.onBackPressed();
        assertEquals(Select_Gender.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCancelledPickStartsNothing() {
        Choose_Image choose = start(Choose_Image.class, new Intent());
        choose.findViewById(R.id.btnchoose).performClick();
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // getNextStartedActivity also returns the picker started for a result; after it nothing
        // else was started.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(choose).getNextStartedActivity().getAction());
        assertNull(shadowOf(choose).getNextStartedActivity());
        // The user stays on the picker screen.
        assertTrue(!choose.isFinishing());
    }

    @Test
    public void theGuideOpensTheIntroductionWhoseNextReturns() {
        Select_Gender gender = start(Select_Gender.class, new Intent());
        gender.findViewById(R.id.guideImg).performClick();
        // The guide's intent, started as it is, makes the introduction's next button finish
        // instead of moving on.
        Intent guide = shadowOf(gender).getNextStartedActivity();
        assertEquals(App_Introduction_Page.class.getName(), guide.getComponent().getClassName());
        App_Introduction_Page intro = start(App_Introduction_Page.class, guide);
        intro.findViewById(R.id.btnnext).performClick();
        assertTrue(intro.isFinishing());

        // Without the guide's extra, next opens the gender screen.
        App_Introduction_Page fromFirstPage = start(App_Introduction_Page.class, new Intent());
        fromFirstPage.findViewById(R.id.btnnext).performClick();
        assertEquals(Select_Gender.class.getName(), shadowOf(fromFirstPage).getNextStartedActivity().getComponent().getClassName());
    }
}
