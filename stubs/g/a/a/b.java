// A stand-in for the pinch-zoom touch handler library (named g.a.a.b in this app), written from this app's calls.
package g.a.a;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Set as a view's OnTouchListener: two fingers zoom the view (1x to 4x) around the point between
 * them, one finger pans it while zoomed, and a tap is passed on as the view's click. The gestures
 * are read in the parent's frame, so the zoom itself does not disturb them.
 */
public class b implements View.OnTouchListener {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private View view;
    private float scale = 1f;
    private float translationX;
    private float translationY;

    public b(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                // Keeps the point under the fingers in place.
                float ratio = newScale / scale;
                translationX = detector.getFocusX() - ratio * (detector.getFocusX() - translationX);
                translationY = detector.getFocusY() - ratio * (detector.getFocusY() - translationY);
                scale = newScale;
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    translationX -= distanceX;
                    translationY -= distanceY;
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return view.performClick();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view != v) {
            view = v;
            scale = v.getScaleX();
            translationX = v.getTranslationX();
            translationY = v.getTranslationY();
        }
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.transform(v.getMatrix());
        scaleDetector.onTouchEvent(inParent);
        gestureDetector.onTouchEvent(inParent);
        inParent.recycle();
        // While zoomed, a pager around the view must not take the drag.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        return true;
    }

    /**
     * Scales from the view's top-left corner and keeps the zoomed view covering its own bounds.
     */
    private void apply() {
        translationX = Math.max(view.getWidth() * (1f - scale), Math.min(translationX, 0f));
        translationY = Math.max(view.getHeight() * (1f - scale), Math.min(translationY, 0f));
        view.setPivotX(0f);
        view.setPivotY(0f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }
}
