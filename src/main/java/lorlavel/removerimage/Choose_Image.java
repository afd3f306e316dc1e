/*
 * Runs in two steps: the button starts the picker for a result, and onActivityResult turns the
 * returned content URI into JPEG bytes before opening the next screen.
 */
package lorlavel.removerimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick a photo from the gallery and opens Scratch_Skin_Page with it as the
 * "byteArray" extra, scaled to the screen width, passing on the three ids it received.
 */
public class Choose_Image extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks, so results of other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_image);
        findViewById(R.id.btnchoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user on this screen.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            Bitmap picked = BitmapFactory.decodeStream(in);
            in.close();
            int width = getResources().getDisplayMetrics().widthPixels;
            // Height is scaled by the same factor as width, multiplying before dividing so integer
            // math keeps the ratio: a 160x80 photo on a 320-pixel-wide screen becomes 320x160,
            // whereas 80 / 160 * 320 would give 0.
            Bitmap scaled = Bitmap.createScaledBitmap(picked, width, picked.getHeight() * width / picked.getWidth(), true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 90 keeps the extra small; any transparency in the picked image is
            // lost.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

            Intent ii = new Intent(Choose_Image.this, Scratch_Skin_Page.class);
            ii.putExtra("byteArray", bytes.toByteArray());
            // Ids missing from the incoming intent are forwarded as 0.
            ii.putExtra("genderid", getIntent().getIntExtra("genderid", 0));
            ii.putExtra("skinid", getIntent().getIntExtra("skinid", 0));
            ii.putExtra("frontbackid", getIntent().getIntExtra("frontbackid", 0));
            startActivity(ii);
        } catch (IOException e) {
            // A read failure is only printed; the user stays on this screen.
            e.printStackTrace();
        }
    }
}
