// Stand-in for AppCompat's AppCompatActivity (support library, not served here): a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
