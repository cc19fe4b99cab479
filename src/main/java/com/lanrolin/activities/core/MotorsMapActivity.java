/*
 * The activity shows a dealer's position on a map and how far a postcode the user types is from
 * it. It takes the dealer's coordinates from the extras when both are present; otherwise it sends
 * the dealer's postcode to the presenter first. Every presenter answer, for the dealer or for the
 * user, arrives in showPostcodeResult, and the dealerPostcode field tells the two apart. The
 * presenter must be injected before initViews runs, and it is detached in onDestroy.
 */
package com.lanrolin.activities.core;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.lanrolin.activities.R;
import com.lanrolin.activities.app.main.p.MotorsMapActivityPresenterImpl;
import com.lanrolin.activities.app.main.p.PostcodeView;
import com.lanrolin.activities.core.v2.MotorsBaseActivity;

/**
 * Shows a dealer on the map, looks up a postcode to start the journey from, and can return to
 * MainActivity to open the dealer's cars.
 */
public class MotorsMapActivity extends MotorsBaseActivity implements PostcodeView {

    /**
     * Package-private so that MotorsMapActivityInjector, in the same package, can assign it.
     */
    MotorsMapActivityPresenterImpl presenter;

    private MapView mapView;
    private EditText etPostcode;
    private TextView tvDirections;
    /**
     * Stays null until the dealer's place is known; while it is null, a user's look-up shows only
     * the place name and no distance.
     */
    private LatLng dealerPosition;
    /** The dealer's postcode while its place is being looked up. */
    private String dealerPostcode;

    /**
     * Starts for request 11. MainActivity opens DealerCarsFragment when it comes back with
     * RESULT_OK and the extras "dealerId" and "title".
     */
    public static void start(Activity activity, String dealerName, Long dealerId, Double lat, Double lng) {
        // Passes a null postcode, so a dealer that lacks either coordinate gets no marker.
        start(activity, dealerName, dealerId, lat, lng, null);
    }

    /** Without coordinates, the dealer's place is looked up from its postcode. */
    public static void start(Activity activity, String dealerName, Long dealerId, Double lat, Double lng, String dealerPostcode) {
        Intent intent = new Intent(activity, MotorsMapActivity.class);
        // A null postcode is stored as a null extra, which initViews reads back as null and so
        // skips the dealer look-up.
        intent.putExtra("dealerPostcode", dealerPostcode);
        intent.putExtra("title", dealerName);
        intent.putExtra("dealerId", dealerId);
        // lat and lng are put as boxed Doubles, that is as Serializable extras, so initViews can
        // tell a missing value apart from 0.0.
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        // The caller's onActivityResult has to check for request code 11 to receive the dealer
        // chosen with btnDealerCars.
        activity.startActivityForResult(intent, 11);
    }

    @Override
    protected String getScreenTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.motors_map_activity;
    }

    @Override
    protected void initViews() {
        setSupportActionBar(findViewById(R.id.toolbar));
        mapView = findViewById(R.id.mapView);
        etPostcode = findViewById(R.id.etPostcode);
        tvDirections = findViewById(R.id.tvDirections);

        // getSerializableExtra is used instead of getDoubleExtra because a missing coordinate then
        // comes back as null rather than a default of 0.0.
        Double lat = (Double) getIntent().getSerializableExtra("lat");
        Double lng = (Double) getIntent().getSerializableExtra("lng");
        if (lat != null && lng != null) {
            dealerPosition = new LatLng(lat, lng);
            mapView.addMarker(dealerPosition, getScreenTitle());
        } else if ((dealerPostcode = getIntent().getStringExtra("dealerPostcode")) != null) {
            presenter.lookupPostcode(dealerPostcode);
        }

        // This reads the presenter, so injection must already have run.
        etPostcode.setText(presenter.getPostcode());
        findViewById(R.id.btnDirections).setOnClickListener(v -> {
            String postcode = etPostcode.getText().toString().trim();
            // The input is trimmed first, so text made only of spaces also counts as empty, and in
            // that case nothing is sent.
            if (postcode.isEmpty()) {
                etPostcode.setError(getString(R.string.error_enter_valid_postcode));
                return;
            }
            dealerPostcode = null;
            presenter.lookupPostcode(postcode);
        });

        findViewById(R.id.btnDealerCars).setOnClickListener(v -> {
            Intent data = new Intent();
            // If the caller passed a null dealerId, this result carries -1.
            data.putExtra("dealerId", getIntent().getLongExtra("dealerId", -1));
            data.putExtra("title", getScreenTitle());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * Marks the looked-up place next to the dealer and gives the straight-line distance between
     * them.
     */
    @Override
    public void showPostcodeResult(String postcodeJson) {
        // Gson returns null for null or empty JSON, so the null check below also covers that case.
        MotorsMapActivityPresenterImpl.ParsePostcodeData place =
                new Gson().fromJson(postcodeJson, MotorsMapActivityPresenterImpl.ParsePostcodeData.class);
        if (place == null || place.getLocation() == null) {
            showMessage(getString(R.string.map_place_unknown));
            return;
        }
        // A non-null field means the answer belongs to the dealer's own look-up. That answer only
        // places the dealer's marker.
        if (dealerPostcode != null) {
            // The dealer's own look-up; a user's look-up disposes it and clears dealerPostcode.
            dealerPostcode = null;
            dealerPosition = place.getLocation();
            mapView.addMarker(dealerPosition, getScreenTitle());
            return;
        }
        // For example, parish "Parkside" with admin_ward "Hill" gives "Parkside, Hill", while a
        // ward equal to the parish is not added twice.
        String from = place.getParish() != null ? place.getParish() : etPostcode.getText().toString().trim();
        if (place.getAdmin_ward() != null && !place.getAdmin_ward().equals(from)) {
            from = from + ", " + place.getAdmin_ward();
        }

        // clear() also removes the dealer's marker, so it is added again before the user's place.
        mapView.clear();
        if (dealerPosition != null) {
            mapView.addMarker(dealerPosition, getScreenTitle());
        }
        mapView.addMarker(place.getLocation(), etPostcode.getText().toString().trim());

        if (dealerPosition != null) {
            float[] metres = new float[1];
            Location.distanceBetween(place.getLocation().latitude, place.getLocation().longitude,
                    dealerPosition.latitude, dealerPosition.longitude, metres);
            // distanceBetween writes metres into metres[0], and dividing by 1609.344 gives miles:
            // 8046.72 m becomes 5.0.
            tvDirections.setText(getString(R.string.map_distance, from, metres[0] / 1609.344f, getScreenTitle()));
        } else {
            tvDirections.setText(from);
        }
        tvDirections.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorDialog() {

    }

    @Override
    public void hideErrorDialog() {

    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, while the activity still exists.
        presenter.onDetach();
        super.onDestroy();
    }
}
