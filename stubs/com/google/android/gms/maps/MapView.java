// A stand-in for Google Maps' map view, which no registry serves: a plain view that draws each
// marker at its LatLng, with its title and coordinates as text. Its members are its own, not the
// Maps SDK's.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fits all markers into the view (north up, east-west distances scaled by the cosine of the
 * latitude); a single marker sits in the middle.
 */
public class MapView extends View {

    private final List<LatLng> positions = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The Maps SDK's MapView has no addMarker; markers go on its GoogleMap. Here the view keeps
     * each position and title itself and redraws.
     */
    public void addMarker(LatLng position, String title) {
        positions.add(position);
        titles.add(title);
        invalidate();
    }

    public void clear() {
        positions.clear();
        titles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Where the Maps SDK's view shows map tiles, this paints a flat colour and a 40 dp grid.
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xF2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0xD0, 0xD8, 0xDE));
        float step = 40 * density;
        for (float x = step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (positions.isEmpty()) {
            return;
        }

        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (LatLng p : positions) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double centerLat = (minLat + maxLat) / 2;
        double centerLng = (minLng + maxLng) / 2;
        double cos = Math.cos(Math.toRadians(centerLat));
        float padding = 64 * density;
        double scaleX = (maxLng - minLng) * cos > 0 ? (getWidth() - 2 * padding) / ((maxLng - minLng) * cos) : Double.MAX_VALUE;
        double scaleY = maxLat - minLat > 0 ? (getHeight() - 2 * padding) / (maxLat - minLat) : Double.MAX_VALUE;
        double scale = Math.min(scaleX, scaleY);
        if (scale == Double.MAX_VALUE) {
            scale = 0;
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        for (int i = 0; i < positions.size(); i++) {
            LatLng p = positions.get(i);
            float x = (float) (getWidth() / 2f + (p.longitude - centerLng) * cos * scale);
            float y = (float) (getHeight() / 2f - (p.latitude - centerLat) * scale);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(0xC6, 0x28, 0x28));
            canvas.drawCircle(x, y, 8 * density, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, 3 * density, paint);

            paint.setColor(Color.rgb(0x21, 0x21, 0x21));
            // The Maps SDK shows a title only in the marker's info window; here every non-null
            // title is drawn above the pin.
            if (titles.get(i) != null) {
                canvas.drawText(titles.get(i), x, y - 12 * density, paint);
            }
            canvas.drawText(String.format(Locale.UK, "%.5f, %.5f", p.latitude, p.longitude), x, y + 22 * density, paint);
        }
    }
}
