/*
 * Deposit choices from £0 to £15,000, each pairing a label with an integer amount that
 * getNumericValue returns. There is no Any entry and no lookup helper, so callers work with the
 * constants or values() directly, and getCode returns null.
 */
package com.lanrolin.activities.filter;

public enum DepositAmount implements FilterOption {
    /**
     * Every label starts with a space, so any exact string comparison against these labels must
     * include it.
     */
    Deposit_0(" Deposit (£ 0)", 0), Deposit_500(" Deposit (£ 500)", 500),
    Deposit_1000(" Deposit (£ 1,000)", 1000), Deposit_2000(" Deposit (£ 2,000)", 2000),
    Deposit_3000(" Deposit (£ 3,000)", 3000), Deposit_4000(" Deposit (£ 4,000)", 4000),
    Deposit_5000(" Deposit (£ 5,000)", 5000), Deposit_6000(" Deposit (£ 6,000)", 6000),
    Deposit_7000(" Deposit (£ 7,000)", 7000), Deposit_8000(" Deposit (£ 8,000)", 8000),
    Deposit_9000(" Deposit (£ 9,000)", 9000), Deposit_10000(" Deposit (£ 10,000)", 10000),
    Deposit_12500(" Deposit (£ 12,500)", 12500), Deposit_15000(" Deposit (£ 15,000)", 15000);

    // Label
    private String label;
    // Amount
    private int amount;

    DepositAmount(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    @Override
    public int getNumericValue() {
        return amount;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getCode() {
        return null;
    }
}
