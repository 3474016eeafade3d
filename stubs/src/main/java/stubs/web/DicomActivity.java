// Stands in for another module's web page screen (ARouter /url/activity/DicomActivity): shows the
// page title and address it was given instead of loading the page.
package stubs.web;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DicomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("loadUrl"));
        setContentView(text);
    }
}
