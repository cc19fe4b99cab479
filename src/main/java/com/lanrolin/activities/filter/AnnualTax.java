package com.lanrolin.activities.filter;

/**
 * Annual tax bands. Each option carries a single-letter code, and Any uses "*".
 */
public enum AnnualTax implements FilterOption {
    Any("Cost of Annual Tax (Any)", "*"), TAX_TYPE_A("Tax £0 pa", "A"),
    TAX_TYPE_C("Tax £30 pa or less", "C"), TAX_TYPE_D("Tax £155 pa or less", "F"),
    TAX_TYPE_E("Tax £230 pa or less", "H"), TAX_TYPE_F("Tax £315 pa or less", "K"),
    TAX_TYPE_G("Tax £555 pa or less", "M");

    // Label
    private String label;
    // Code
    private String code;

    AnnualTax(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Returns the index of the AnnualTax for the given code
     *
     * @param code the code for which the index is required
     * @return the index of the code
     */
    public static int indexOfCode(String code) {
        for (int i = 0; i < AnnualTax.values().length; i++) {
            if (AnnualTax.values()[i].getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Unlike the other filters, label matching here ignores case. A null label throws, and no
     * match gives "*".
     */
    public static String codeForLabel(String label) {
        for (AnnualTax annualTax : AnnualTax.values()) {
            if (label.equalsIgnoreCase(annualTax.getLabel())) {
                return annualTax.getCode();
            }
        }
        return AnnualTax.Any.code;
    }

    @Override
    public int getNumericValue() {
        return 0;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getCode() {
        return code;
    }

}
