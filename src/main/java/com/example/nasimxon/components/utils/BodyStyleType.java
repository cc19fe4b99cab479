/*
 * Pairs each body-style label with a drawable for its icon. convertToBodyStyleType matches a
 * string against the labels ignoring case and falls back to NOT_SUPPLIED for null or unknown
 * input, after which getName and getResId give the label and icon.
 */
package com.example.nasimxon.components.utils;

import com.example.nasimxon.components.R;

public enum BodyStyleType {
    NOT_SUPPLIED("not supplied", R.drawable.car),
    BOX_VAN("box van", R.drawable.vector_box_van), COMBI("combi", R.drawable.vector_combi),
    CONVERTIBLE("convertible", R.drawable.convertible),
    COUPE("coupe", R.drawable.coupe), DROPSIDE("dropside", R.drawable.vector_dropside),
    ESTATE("estate", R.drawable.estate), FLAT_LORRY("flat lorry",
    R.drawable.vector_flat_lorry), FOUR_X_FOUR("4 x 4", R.drawable._4_x_4),
    HATCHBACK("hatchback", R.drawable.hatchback), LUTON("luton",
    R.drawable.vector_luton), MINIBUS("minibus", R.drawable.vector_minibus),
    PEOPLE_CARRIER("people carrier", R.drawable.people_carrier),
    PICK_UP("pick-up", R.drawable.pick_up), RECOVERY("recovery", R.drawable.vector_recovery),
    /**
     * Some styles share an icon: CHASSIS_CAB reuses vector_box_van, and RECOVERY_VAN and
     * RECOVERY_VAN_1 both use vector_recovery_truck.
     */
    CHASSIS_CAB("chassis cab", R.drawable.vector_box_van),
    RECOVERY_VAN("recovery truck", R.drawable.vector_recovery_truck),
    RECOVERY_VAN_1("recovery van 1",
            R.drawable.vector_recovery_truck), SALOON("saloon", R.drawable.saloon),
    TEMPERATURE_CONTROLLER("temperature controlled",
            R.drawable.vector_temperature_controlled),
    TRANSPORTER("vehicle transporter", R.drawable.vector_transporter),
    /**
     * Lookup goes by label, not constant name: "tipper" matches TRIPPER.
     */
    TRIPPER("tipper", R.drawable.vector_tipper), VAN("van", R.drawable.vector_van),
    WINDOW_VAN("window van", R.drawable.vector_window_van);

    /**
     * This label differs from Enum.name(), which returns the identifier such as FOUR_X_FOUR;
     * getName returns the label.
     */
    private String name;
    private int resId;

    private BodyStyleType(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public static BodyStyleType convertToBodyStyleType(String value) {
        if (value == null) {
            return NOT_SUPPLIED;
        }
        BodyStyleType[] values = BodyStyleType.values();
        // Scans in declaration order; the labels are all distinct, so at most one can match. "4 X
        // 4" finds FOUR_X_FOUR, but "4x4" returns NOT_SUPPLIED because spaces must match.
        for (BodyStyleType value1 : values) {
            if (value1.name.equalsIgnoreCase(value)) {
                return value1;
            }
        }
        return NOT_SUPPLIED;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
