package lorlavel.removerimage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How-to page. From the first page its next button goes on to Select_Gender; opened by the gender
 * screen's guide ("how_to_download" true), it goes back there.
 */
public class App_Introduction_Page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_introduction_page);
        final boolean howToDownload = getIntent().getBooleanExtra("how_to_download", false);
        findViewById(R.id.btnnext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (howToDownload) {
                    finish();
                } else {
                    startActivity(new Intent(App_Introduction_Page.this, Select_Gender.class));
                }
            }
        });
    }
}
