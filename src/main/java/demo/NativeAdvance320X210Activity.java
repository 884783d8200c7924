/*
 * An activity whose only work is to inflate a fixed layout resource as its content.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.xnhd.apk.R;

public class NativeAdvance320X210Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_advance_text_img_320_210);
    }
}
