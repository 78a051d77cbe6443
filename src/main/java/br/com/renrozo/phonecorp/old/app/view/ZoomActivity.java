/*
 * Loads the image into one ImageView and applies pinch gestures as one scale on both axes; the
 * field keeps the scale so each pinch continues from where the last one ended.
 */
package br.com.renrozo.phonecorp.old.app.view;

import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import br.com.renrozo.phonecorp.R;
import br.com.renrozo.phonecorp.view.BaseActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the image of the "url" extra on its own; pinching scales it between 1x and 5x.
 */
public class ZoomActivity extends BaseActivity {

    private float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        String url = getIntent().getStringExtra("url");
        // Without a URL there is nothing to show, so the screen closes right after its layout is
        // set.
        if (url == null) {
            finish();
            return;
        }

        ImageView ivZoom = findViewById(R.id.iv_zoom);
        Glide.with(this).load(url).into(ivZoom);

        ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Running scale times this step's factor, clamped: 4x with a 1.5 step gives 6,
                // held at 5; 1.2x with a 0.5 step gives 0.6, held at 1.
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                ivZoom.setScaleX(scale);
                ivZoom.setScaleY(scale);
                return true;
            }
        });
        ivZoom.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zoom;
    }
}
