package com.lanrolin.activities.filter;

/**
 * The search type: used cars or used vans. getValue, getNumericValue and getId all give the same
 * number, the one SearchData.type holds and the server reads as Type.
 */
public enum VehicleType {
    UsedCars(1), UsedVans(2);

    private int value;

    VehicleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumericValue() {
        return value;
    }

    public int getId() {
        return value;
    }
}
