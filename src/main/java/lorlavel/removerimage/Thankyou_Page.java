/*
 * Shows a thank-you layout and, after OUT_TIME milliseconds, closes every activity in the task
 * with finishAffinity and ends the process with System.exit(1).
 */
package lorlavel.removerimage;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

public class Thankyou_Page extends AppCompatActivity {
    /**
     * Delay in milliseconds (3000, i.e. three seconds) before the app closes.
     */
    private static int OUT_TIME=3000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thankyou_page);

        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                finishAffinity();
                finish();
                System.exit(1);
            }
        },OUT_TIME);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
