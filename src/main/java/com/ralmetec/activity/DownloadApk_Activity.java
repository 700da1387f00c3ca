/*
 * Shows the download_apk screen. When its rr_download view is tapped, it opens a fixed web address
 * through an ACTION_VIEW intent and leaves the choice of app to the system.
 */
package com.ralmetec.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralmetec.R;

public class DownloadApk_Activity extends AppCompatActivity implements View.OnClickListener{

    RelativeLayout rr_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_apk);

        initUi();
    }

    private void initUi() {
        rr_download = findViewById(R.id.rr_download);
        rr_download.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares views by identity, so taps coming from any view other than rr_download do
        // nothing.
        if(v == rr_download)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lottery-app.example/app"));
            startActivity(intent);
        }
    }
}
